/*
 * Callbacks reporting, as booleans, whether adding, updating or deleting an invoice title
 * succeeded.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface AddInvoiceTitleView: BaseView {

    fun getAddInvoiceTitleResult(result: Boolean)

    fun getUpdateInvoiceTitleResult(result: Boolean)

    fun getDeleteInvoiceTitleResult(result: Boolean)
}
