package com.zennomex.renmevik.base.data.protocol

/**
 * Envelope of the answers that use resultcode/message instead of status/msg.
 */
class BaseResp1<out T>(val resultcode: Int, val message: String, val data: T)
