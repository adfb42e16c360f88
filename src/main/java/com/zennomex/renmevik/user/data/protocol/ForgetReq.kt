package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * ForgetReq 忘记密码请求
 *
 */
class ForgetReq(
        val phoneNumber: String,
        val checkCode: String,
        val password: String,
        val areaCode: String
) : BaseReq()
