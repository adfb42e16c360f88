/*
 * Request that carries a token on top of the shared base request.
 */
package com.zennomex.renmevik.passenger.data.protocol

/**
 * The superclass is fully qualified because this class reuses the name BaseReq.
 */
class BaseReq(val token:String):com.zennomex.renmevik.base.data.protocol.BaseReq()
