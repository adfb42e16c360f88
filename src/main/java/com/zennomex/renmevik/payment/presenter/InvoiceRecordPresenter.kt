/*
 * Requests one page of invoice records and hands the resulting entity to the view. Its single
 * method is the whole flow.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordBean
import com.zennomex.renmevik.payment.presenter.view.InvoiceRecordView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

/**
 *   开票记录
 */
class InvoiceRecordPresenter @Inject constructor() : BasePresenter<InvoiceRecordView>() {
    @Inject
    lateinit var paymentservice : PaymentService

    /**
     * page and limit pass unchanged to getInvoiceRecordList. With no network the call returns
     * silently, and no loading indicator is shown. The base onNext runs before the view callback.
     */
    fun startInvoiceRecordList(page : Int, limit : Int){
        if(!checkNetWork()) return
        val dataSource = paymentservice.getInvoiceRecordList(page, limit)
        dataSource.execute(object : BaseObserver<BaseEntity<InvoiceRecordBean>>(mView){
            override fun onNext(t: BaseEntity<InvoiceRecordBean>) {
                super.onNext(t)
                mView?.getInvoiceRecordList(t)
            }
        }, lifecycleProvider)
    }

}
