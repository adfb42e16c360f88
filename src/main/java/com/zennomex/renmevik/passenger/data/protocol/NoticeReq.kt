/*
 * Pairs a Long user id with a channel string.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class NoticeReq(val userId:Long, val channel: String) : BaseReq()
