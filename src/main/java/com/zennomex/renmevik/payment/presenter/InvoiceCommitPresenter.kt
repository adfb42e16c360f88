/*
 * Drives the invoice-submission screen. It sends a commit request through PaymentService, reads a
 * stored invoice title from InvoiceTitleDao, and builds content from the given orders, passing
 * each result to the attached view.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.data.protocol.CommitInvoiceReq
import com.zennomex.renmevik.payment.db.InvoiceTitleDao
import com.zennomex.renmevik.payment.entity.InvoiceCommitEntity
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.presenter.view.InvoiceCommitView
import com.zennomex.renmevik.payment.service.PaymentService

import java.util.ArrayList

import javax.inject.Inject

/**
 *  开票
 */
class InvoiceCommitPresenter @Inject constructor() : BasePresenter<InvoiceCommitView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * If checkNetWork() is false it returns before showing loading. Otherwise it shows loading,
     * runs the request through execute bound to lifecycleProvider, and forwards the Boolean result
     * to the view after the base observer's onNext.
     */
    fun getCommitInvoice(req: CommitInvoiceReq) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val dataSource = paymentService.getCommitInvoice(req)
        dataSource.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                mView?.getCommitInvoice(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Synchronous local lookup with the fixed key 1. There is no network check, and whatever find
     * returns goes straight to the view.
     */
    fun getInvoiceTitle() {
        val data = InvoiceTitleDao.instance.find(1)
        mView?.getInvoiceTitle(data)
    }

    fun getInvoiceContent(orderBeans: List<OrderBean>) {
        //模拟数据
        val list = ArrayList<InvoiceCommitEntity>()
        list.add(
            InvoiceCommitEntity(
                "1",
                "西四马路",
                "",
                orderBeans,
                1
            )
        )
        mView?.getInvoiceContent(list)
    }
}
