/*
 * Body for evaluating a car park. It ties the user and park to a record serialno, with an integer
 * level, a note and one images string.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class ParkEvaluateReq(val userid: String,
                      val parkid: String,
                      val parkname: String,
                      val level: Int,
                      val note: String,
                      val imgs: String,
                      val serialno: String) : BaseReq()
