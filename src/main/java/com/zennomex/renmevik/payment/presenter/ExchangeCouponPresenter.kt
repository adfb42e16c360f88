/*
 * Lists coupons that can be redeemed with points and exchanges points for a coupon by id, both
 * through the injected PaymentService. Each method returns early when checkNetWork() returns
 * false. Each result reaches the view through a BaseObserver built on mView.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.PointExchangeCouponEntity
import com.zennomex.renmevik.payment.presenter.view.ExchangeCouponView
import com.zennomex.renmevik.payment.service.PaymentService
import javax.inject.Inject

class ExchangeCouponPresenter @Inject constructor() : BasePresenter<ExchangeCouponView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * The type value is passed to the service unchanged along with the paging values, and the
     * whole PointExchangeCouponEntity goes to the view.
     */
    fun getUsesCouponList(page: Int, limit: Int, type: Int) {
        if(!checkNetWork()) return
        paymentService.getUsesCouponList(page, limit, type).execute(object : BaseObserver<PointExchangeCouponEntity>(mView) {
            override fun onNext(t: PointExchangeCouponEntity) {
                super.onNext(t)
                mView?.getUsesCouponList(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 积分兑换优惠券
     */
    fun getPointExchange(id: Int){
        if(!checkNetWork()) return
        // Only the exchange shows loading before its request; the list fetch does not.
        mView?.showLoading()
        paymentService.getPointExchange(id).execute(
            object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                // The Boolean outcome is forwarded unchanged, and what false means is left to the
                // view.
                mView?.getPointExchange(t)
            }
        },lifecycleProvider)
    }

}
