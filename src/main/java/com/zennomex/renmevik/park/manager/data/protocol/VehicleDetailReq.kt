/*
 * Looks up fees or arrears by plate; serialno may be left out because it has a default.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class VehicleDetailReq(

    val carno: String,
    val serialno: String = ""
) : BaseReq()
