/*
 * Serves the invoice-title list screen with two independent server calls, a paged title fetch and
 * a delete by id. Each is guarded by checkNetWork() and bound to lifecycleProvider, and its result
 * goes to the view.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.payment.presenter.view.InvoiceTitleListView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

/**
 * 发票抬头列表
 */
class InvoiceTitleListPresenter @Inject constructor() : BasePresenter<InvoiceTitleListView>() {

    @Inject
    lateinit var paymentService : PaymentService

    /**
     * The titles arrive as a plain List<InvoiceTitle>, not wrapped in BaseEntity like the other
     * paged calls, and no loading indicator is shown.
     */
    fun startInvoiceTitleList(page : Int, limit : Int){
        if(!checkNetWork()) return
        val dataSource = paymentService.getInvoiceTitleList(page, limit)
        dataSource.execute(object : BaseObserver<List<InvoiceTitle>>(mView){
            override fun onNext(t: List<InvoiceTitle>) {
                super.onNext(t)
                mView?.getInvoiceTitleResult(t)
            }
        }, lifecycleProvider)
    }
    /**
     * Shows loading before the delete and passes the Boolean result to the view. This method does
     * not reload the list itself.
     */
    fun startDeleteInvoiceTitleResult(id : Int){
        if(!checkNetWork()) return
        mView?.showLoading()
        val observable = paymentService.getDeleteInvoiceTitleResult(id)
        observable.execute(object : BaseObserver<Boolean>(mView){
            override fun onNext(t: Boolean) {
                mView?.getDeleteInvoiceTitleResult(t)
            }
        }, lifecycleProvider)
    }
}
