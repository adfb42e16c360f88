/*
 * Requests a page of coupons and reports either the list or an error to the attached view. The
 * request is skipped when checkNetWork() returns false.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.CouponBean
import com.zennomex.renmevik.payment.presenter.view.CurrentCouponView
import com.zennomex.renmevik.payment.service.PaymentService
import javax.inject.Inject

class CurrentCouponPresenter @Inject constructor() : BasePresenter<CurrentCouponView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * When callers omit flag it defaults to 1, so getCouponList(1, 10) sends page 1, limit 10 and
     * flag 1.
     */
    fun getCouponList(page: Int, limit: Int, flag: Int = 1) {
        if (!checkNetWork()) return
        paymentService.getCouponList(page, limit, flag).execute(object: BaseObserver<BaseEntity<CouponBean>>(mView) {
            override fun onNext(t: BaseEntity<CouponBean>) {
                super.onNext(t)
                mView?.getCouponList(t)
            }

            // This overrides onError without calling super, so the base observer's error handling
            // does not run here. The view hears of the failure only through getCouponListError,
            // and the Throwable itself is not passed on.
            override fun onError(e: Throwable) {
                mView?.getCouponListError("")
            }
        },lifecycleProvider)
    }
}
