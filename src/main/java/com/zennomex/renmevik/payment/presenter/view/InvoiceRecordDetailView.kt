/*
 * Reports, as a boolean, whether deleting one invoice record succeeded.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface InvoiceRecordDetailView : BaseView {

    fun getDelInvoiceRecord(result: Boolean)
}
