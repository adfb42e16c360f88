package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

//获取账户列表的
class UserListReq(
    val userid: String,
    val version: Int,
    val page: Int,
    val limit: Int
) : BaseReq()
