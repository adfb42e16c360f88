package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * ModifyReq 修改头像
 *
 */
class ModifyReq(
        val userid: String,
        val iconurl: String

) : BaseReq()
