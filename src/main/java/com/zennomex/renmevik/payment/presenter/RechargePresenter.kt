/*
 * Starts an online prepayment recharge. After a network check and showLoading, it sends price,
 * payType and payModel to PaymentService and passes the returned String to
 * RechargeView.getRechargeResult.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.presenter.view.RechargeView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

class RechargePresenter @Inject constructor() : BasePresenter<RechargeView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * 线上预支付---充值
     */
    fun paymentRecharge(price: String, payType: Int, payModel: String) {
        // If the network check fails, the method returns before showLoading and sends nothing.
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        // price is kept as a String, so no numeric parsing or rounding happens here before the
        // service call.
        paymentService.paymentRecharge(
            price,
            payType,
            payModel
        ).execute(object : BaseObserver<String>(mView) {

            override fun onNext(t: String) {
                // BaseObserver's onNext runs before the view receives the result.
                super.onNext(t)
                mView?.getRechargeResult(t)
            }

        }, lifecycleProvider)
    }
}
