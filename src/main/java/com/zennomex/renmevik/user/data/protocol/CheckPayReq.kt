package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * CheckPayReq
 *
 */
class CheckPayReq(
        var paypassword: String,
        var userid: String
) : BaseReq()
