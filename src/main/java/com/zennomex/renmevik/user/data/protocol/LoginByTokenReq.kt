/*
 * Request body carrying a stored token for automatic login through loginByToken.
 */
package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class LoginByTokenReq(
        val token: String
) : BaseReq()
