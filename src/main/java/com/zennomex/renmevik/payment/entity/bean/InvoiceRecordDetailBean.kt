/*
 * Pairs a title and a value for one invoice detail row. type picks the row kind from the companion
 * constants and defaults to head.
 */
package com.zennomex.renmevik.payment.entity.bean

class InvoiceRecordDetailBean(
        val title:String,
        val value:String,
        val type:Int = INVOICE_ITEM_HEAD
) {
    companion object {
        const val INVOICE_ITEM_HEAD = 0
        const val INVOICE_ITEM_CONTENT_1 = 1
        const val INVOICE_ITEM_CONTENT_2 = 2
        const val INVOICE_ITEM_CONTENT_3 = 3
        const val INVOICE_ITEM_CONTENT_4 = 4
        const val INVOICE_ITEM_LINE = 5
    }
}
