/*
 * Deletes an invoice record on the server by id and reports the Boolean outcome to the view,
 * showing loading before the call.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.presenter.view.InvoiceRecordDetailView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

/**
 *  移除开票记录
 */
class InvoiceRecordDetailPresenter @Inject constructor() :
    BasePresenter<InvoiceRecordDetailView>() {
    @Inject
    lateinit var paymentService : PaymentService
    /**
     * Returns early when checkNetWork() is false, so showLoading is never reached offline.
     * Otherwise delInvoiceRecord runs under lifecycleProvider.
     */
    fun startDelInvoiceRecord(id : Int){
        if(!checkNetWork())return
        mView?.showLoading()
        val observable = paymentService.delInvoiceRecord(id)
        observable.execute(object : BaseObserver<Boolean>(mView){
            override fun onNext(t: Boolean) {
                mView?.getDelInvoiceRecord(t)
            }
        }, lifecycleProvider)
    }
}
