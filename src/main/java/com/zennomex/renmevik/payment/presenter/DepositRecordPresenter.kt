/*
 * Fetches one page of deposit records through the injected PaymentService and passes the wrapped
 * result to the attached view. The call is skipped when checkNetWork() returns false.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean
import com.zennomex.renmevik.payment.presenter.view.DepositRecordView
import com.zennomex.renmevik.payment.service.PaymentService
import javax.inject.Inject

class DepositRecordPresenter @Inject constructor() : BasePresenter<DepositRecordView>() {
    /**
     * This is set by field injection, and reading it before injection runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentService: PaymentService

    fun startDepositRecordList(page:Int,limit:Int){
        if(!checkNetWork()) return
        // The page and limit values go to the service as given, with no bounds check here.
        paymentService.getDepositRecordList(page,limit).execute(object : BaseObserver<BaseEntity<DepositRecordBean>>(mView){
            override fun onNext(t: BaseEntity<DepositRecordBean>) {
                // The base observer's onNext runs first, then the view receives the BaseEntity.
                super.onNext(t)
                mView?.getDepositRecordList(t)
            }
        },lifecycleProvider)
    }
}
