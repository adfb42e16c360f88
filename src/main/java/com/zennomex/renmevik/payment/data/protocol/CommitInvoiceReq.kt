/*
 * Bundles invoice title fields with content, a Float amount and Int ids.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.provider.ext.getUserId

/**
 * userid precedes the required amount and idlist, so callers omitting it must pass those by name.
 */
class CommitInvoiceReq(
    val titletype:Int,
    val title:String,
    val taxid:String,
    val phonenum:String,
    val address:String,
    val note:String,
    val email:String,
    val bank:String,
    val acount:String,
    val content:String,
    val userid: String = getUserId(),
    var amount : Float,
    var idlist : List<Int>
):BaseReq()
