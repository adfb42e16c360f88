package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * ChangePhoneReq 更改手机号 上送相关信息
 *
 */
class ChangePhoneReq(
        var oldPhoneNum: String,
        var newPhoneNum: String,
        var oldCheckCode: String,
        var newCheckCode: String,
        var userid: String
) : BaseReq()
