/*
 * Data class holding userid, page, limit and flag for a paged order query.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class OrderReq constructor(

    val userid: String,
    val page: Int,
    val limit: Int,
    val flag:Int

) : BaseReq()
