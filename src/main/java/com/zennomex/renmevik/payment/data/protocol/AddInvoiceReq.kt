/*
 * Bundles invoice title, tax, contact and bank fields into a BaseReq subclass.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.provider.ext.getUserId

/**
 * id is the only var and defaults to -1 when omitted.
 */
class AddInvoiceReq(
    val titletype: Int,
    val title: String,
    val taxid: String,
    val phonenum: String,
    val address: String,
    val note: String,
    val email: String,
    val bank: String,
    val acount: String,
    val userid: String = getUserId(),
    var id: Int = -1
) : BaseReq()
