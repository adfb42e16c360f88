/*
 * Request body that carries only a user id, over BaseReq.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class UserIdReq(
        val userid: String
) : BaseReq()
