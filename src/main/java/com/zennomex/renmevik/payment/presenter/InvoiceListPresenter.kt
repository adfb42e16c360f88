/*
 * Loads one page of orders awaiting invoicing and passes either the page entity or a failure
 * signal to the view. The subscription is bound to lifecycleProvider.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.presenter.view.InvoiceListView
import com.zennomex.renmevik.payment.service.PaymentService

import io.reactivex.Observable

import javax.inject.Inject

/**
 * 待开票列表
 */
class InvoiceListPresenter @Inject constructor() :
    BasePresenter<InvoiceListView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * flag, page and limit pass unchanged to getInvoiceListResult. No loading indicator is shown,
     * and nothing happens when checkNetWork() is false.
     */
    fun startInvoiceListResult(flag: Int, page: Int, limit: Int) {
        if (!checkNetWork()) return
        val dataSource: Observable<BaseEntity<OrderBean>> =
            paymentService.getInvoiceListResult(flag, page, limit)
        dataSource.execute(object : BaseObserver<BaseEntity<OrderBean>>(mView) {
            override fun onNext(t: BaseEntity<OrderBean>) {
                super.onNext(t)
                mView?.getInvoiceListResult(t)
            }

            // super.onError runs first, so the base observer's handling comes before the view's
            // list-specific error callback.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.refreshInvoiceListError("")
            }
        }, lifecycleProvider)
    }
}
