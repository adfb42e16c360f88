package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

//更新cid的接口
class UpdateCidReq(
    val id: Long,
    val cid: String
) : BaseReq()
