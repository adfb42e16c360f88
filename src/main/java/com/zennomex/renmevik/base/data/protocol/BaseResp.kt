package com.zennomex.renmevik.base.data.protocol

/**
 * Envelope of every API answer: status 1 is success, 99 an expired token; msg is the server text.
 */
class BaseResp<out T>(val status: Int, val msg: String?, val data: T)
