/*
 * Holds one item of an invoice submission list, where type tells a head item, INVOICE_HEAD, from
 * an order item carrying OrderBean content.
 */
package com.zennomex.renmevik.payment.entity

import com.zennomex.renmevik.payment.entity.bean.OrderBean

class InvoiceCommitEntity (var typeId: String, var typeName: String, var typeIcon: String, var content: List<OrderBean>?, var type: Int) {


    constructor(type: Int): this("","","",null,type)

    companion object{
        const val INVOICE_HEAD = 0
        const val INVOICE_ORDER = 1
    }
}
