/*
 * Fetches the orders that belong to one invoice, looked up by its id, and shows them in the view
 * through showOrder.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.presenter.view.InvoiceOrderListView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

/**
 * 开票换订单详情
 */
class InvoiceOrderListPresenter @Inject constructor() : BasePresenter<InvoiceOrderListView>() {

    @Inject
    lateinit var service: PaymentService

    /**
     * There is no checkNetWork() guard and no loading indicator here. The request starts at once
     * and is tied to lifecycleProvider, and the entity goes to the view without calling the base
     * onNext.
     */
    fun startInvoiceListResult(id: Int) {
        val ordersList = service.getOrderByInvoice(id)
        ordersList.execute(object : BaseObserver<BaseEntity<OrderBean>>(mView) {
            override fun onNext(t: BaseEntity<OrderBean>) {
                mView?.showOrder(t)
            }
        }, lifecycleProvider)
    }
}
