package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 *      description:充值记录
 */
data class RechargeRecordReq(
        val userid: String,
        val flag:Int,
        val page: Int,
        val limit: Int
):BaseReq() {
}
