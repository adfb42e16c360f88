/*
 * Receives the invoice history as a BaseEntity of InvoiceRecordBean, the same type
 * PaymentService.getInvoiceRecordList emits.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordBean

interface InvoiceRecordView : BaseView {

    fun getInvoiceRecordList(result: BaseEntity<InvoiceRecordBean>)

}
