/*
 * Callbacks for the invoice request screen: the invoice content, the saved invoice titles and the
 * submission outcome.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.InvoiceCommitEntity
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle

interface InvoiceCommitView : BaseView {

    fun getInvoiceContent(orderBeans: List<InvoiceCommitEntity>)

    fun getInvoiceTitle(orderBean: List<InvoiceTitle>)

    /**
     * The boolean matches the Observable<Boolean> of PaymentService.getCommitInvoice.
     */
    fun getCommitInvoice(result: Boolean)
}
