/*
 * Loads one page of coupons for the selection screen. It checks the network, requests page pageNo
 * of size pageSize from PaymentService, and passes the BaseEntity<CouponBean> response to
 * SelectUsableCouponView.getUsableCouponList.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.CouponBean
import com.zennomex.renmevik.payment.presenter.view.SelectUsableCouponView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

/**
 * Description: 选择可用优惠卷<br>
 */
class SelectUsableCouponPresenter @Inject constructor() : BasePresenter<SelectUsableCouponView>() {

    /**
     * The field name is all lowercase and is used as it stands. Injection must complete before
     * requestCouponBeans runs.
     */
    @Inject
    lateinit var paymentservice: PaymentService

    fun requestCouponBeans(pageNo: Int, pageSize: Int) {
        if (!checkNetWork()) {
            return
        }
        // No showLoading is called before this request, so any loading indicator is left to the
        // view.
        paymentservice.getCouponList(pageNo, pageSize)
            .execute(
                object :
                    BaseObserver<BaseEntity<CouponBean>>(mView) {

                    // This override does not call super.onNext, so the response goes straight to
                    // the view.
                    override fun onNext(t: BaseEntity<CouponBean>) {
                        mView?.getUsableCouponList(t)
                    }

                }, lifecycleProvider
            )
    }

}
