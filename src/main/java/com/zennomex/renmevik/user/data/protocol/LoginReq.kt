/*
 * Body for the @Body login overload, carrying password and checkCode alongside loginType.
 */
package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class LoginReq(
        val phoneNumber: String,
        val areaCode: String,
        val password: String,
        val loginType: Int,
        val checkCode: String
) : BaseReq()
