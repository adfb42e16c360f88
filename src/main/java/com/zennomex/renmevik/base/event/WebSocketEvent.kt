/*
 * Event that carries exactly one WebSocketBean as its immutable payload.
 */
package com.zennomex.renmevik.base.event

import com.zennomex.renmevik.base.model.WebSocketBean

class WebSocketEvent(
        val mWebSocketBean: WebSocketBean)
