package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * RegisterReq 注册 上送相关信息
 *
 * @property phoneNumber 手机号
 * @property areaCode 区号
 * @property checkCode 验证码
 * @property password 密码
 */
data class RegisterReq(
        val phoneNumber: String,
        val areaCode: String,
        val checkCode: String,
        val password: String
) : BaseReq()
