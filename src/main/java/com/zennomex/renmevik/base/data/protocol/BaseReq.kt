package com.zennomex.renmevik.base.data.protocol

/**
 * Base of the request bodies sent as JSON.
 */
open class BaseReq
