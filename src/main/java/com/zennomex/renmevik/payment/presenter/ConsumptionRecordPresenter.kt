/*
 * Fetches one page of consumption or recharge records, chosen by flag, and hands the wrapped
 * result to the attached view. The request is skipped when checkNetWork() returns false.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.RechargeBean
import com.zennomex.renmevik.payment.presenter.view.ConsumptionRecordView
import com.zennomex.renmevik.payment.service.PaymentService
import javax.inject.Inject

class ConsumptionRecordPresenter @Inject constructor() : BasePresenter<ConsumptionRecordView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * The flag, page and limit values are forwarded unchanged, and only the service interprets
     * flag.
     */
    fun startConsumptionRechargeList(flag:Int,page: Int, limit: Int){
        if(!checkNetWork()) return
        paymentService.getConsumptionRechargeList(flag,page,limit).execute(object : BaseObserver<BaseEntity<RechargeBean>>(mView){
            override fun onNext(t: BaseEntity<RechargeBean>) {
                // The base observer's onNext runs first, before the view receives the BaseEntity.
                super.onNext(t)
                // If mView is null by the time the response arrives, the result is dropped.
                mView?.getConsumptionRechargeList(t)
            }

        },lifecycleProvider)
    }
}
