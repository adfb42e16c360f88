/*
 * Reads the user's points total and a paged list of point records, each through the injected
 * PaymentService. Neither call depends on the other, so they can be made in any order. Each
 * returns early when checkNetWork() returns false and forwards its result to the view after the
 * base observer's onNext.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.PointRecordEntity
import com.zennomex.renmevik.payment.presenter.view.IntegralView
import com.zennomex.renmevik.payment.service.PaymentService
import javax.inject.Inject

class IntegralPresenter @Inject constructor(): BasePresenter<IntegralView>(){

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * 用户积分总额
     */
    fun getPointTotal(){
        if(!checkNetWork()) return
        // The total arrives as a single Int and is passed on as is.
        paymentService.getPointTotal().execute(object : BaseObserver<Int>(mView){
            override fun onNext(t: Int) {
                super.onNext(t)
                mView?.getPointTotal(t)
            }
        },lifecycleProvider)
    }

    /**
     * 用户积分列表
     */
    fun getPointRecordList(page: Int,limit: Int){
        if(!checkNetWork()) return
        // The page and limit values are forwarded unchanged, and the view receives the whole
        // PointRecordEntity.
        paymentService.getPointRecordList(page, limit).execute(object : BaseObserver<PointRecordEntity>(mView){
            override fun onNext(t: PointRecordEntity) {
                super.onNext(t)
                mView?.getPointRecordList(t)
            }
        },lifecycleProvider)
    }
}
