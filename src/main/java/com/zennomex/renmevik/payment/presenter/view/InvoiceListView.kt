/*
 * Receives a BaseEntity page of orders that can be invoiced, or a message when refreshing that
 * list fails.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.OrderBean

interface InvoiceListView : BaseView {

    fun getInvoiceListResult(result: BaseEntity<OrderBean>)

    fun refreshInvoiceListError(msg: String)
}
