/*
 * Sends the automatic-payment toggle value to PaymentService and hands the Boolean reply to
 * MyWalletView.getAutoToggleResult.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.presenter.view.MyWalletView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

class MyWalletPresenter @Inject constructor() : BasePresenter<MyWalletView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * 设置或取消无感自动缴费
     */
    fun getAutoToggle(noPay: Int) {
        // noPay is sent unchanged. No network check or loading call comes first.
        paymentService.getAutoToggle(noPay).execute(object :
            BaseObserver<Boolean>(mView) {

            override fun onNext(t: Boolean) {
                // super.onNext runs before the view callback, so BaseObserver's per-item handling
                // comes first.
                super.onNext(t)
                mView?.getAutoToggleResult(t)
            }
        }, lifecycleProvider)
    }
}
