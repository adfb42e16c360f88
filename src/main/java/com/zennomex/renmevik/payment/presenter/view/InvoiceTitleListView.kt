/*
 * Receives the saved invoice titles as a plain list and the boolean outcome of deleting one.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle

interface InvoiceTitleListView : BaseView {

    fun getInvoiceTitleResult(result: List<InvoiceTitle>)

    fun getDeleteInvoiceTitleResult(result: Boolean)
}
