/*
 * Body for reporting a car at a park, with a note, an images string, an integer report type and an
 * address.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class ReportReq(
    val userid: String,
    val carno: String,
    val imgs: String,
    val note: String,
    val reporttype: Int,
    val parkid: String,
    val parkname: String,
    val address: String
) : BaseReq()
