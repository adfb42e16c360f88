/*
 * Paged request for a user's parking records, carrying page, limit and an integer flag.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class FinishOrderReq(val flag: Int, val page: Int, val limit: Int, val userid: String) : BaseReq()
