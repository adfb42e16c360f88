/*
 * Names the invoice title to delete by invoicetitleid for a userid.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class DelInvoiceReq(
    val userid:String,
    val invoicetitleid:Int
):BaseReq()
