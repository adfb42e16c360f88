/*
 * Plain class rather than data class: plate number, then user id.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class VehicleVipReq(
        val carno: String,
        val userid: String
) : BaseReq()
