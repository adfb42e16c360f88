/*
 * Identifies one parking record by serial number, for detail lookup or deletion.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class ParkOrderReq(val serialno: String, val userid: String) : BaseReq()
