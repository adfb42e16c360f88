/*
 * Cancels a user's earlier report, identified by its integer report id.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class UnReportReq(val userid: String, val reportid: Int) : BaseReq()
