package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

//查看路线的接口
class TrafficReq(
    val city: String,
): BaseReq()
