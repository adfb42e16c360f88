package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * PhoneReq 验证短信验证码 上送相关信息
 *
 */
class PhoneReq(
        var phonenum: String,
        var codenum: String
) : BaseReq()
