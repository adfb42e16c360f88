/*
 * Data class pairing userid with nonpay, giving generated equals, hashCode and copy.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class AutoPayReq(

    val userid: String,
    val nonpay: Int

) : BaseReq()
