package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * LogoutReq 退出登录
 *
 */
data class LogoutReq(
        val userId: Long,
        val version: String = "1.0",
        val checkCode: String
) : BaseReq()
