/*
 * A request body that links a Long user id to a cid string.
 */
package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class UpdateCidReq(val id:Long, val cid: String):BaseReq()
