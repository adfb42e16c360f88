/*
 * Holds four read-only strings and an optional WebSocketMsgBean payload, with no behavior.
 */
package com.zennomex.renmevik.base.model

class WebSocketBean(
    val userId: String,
    val client: String,
    val code: String,
    val driverLocation: String,
    val data: WebSocketMsgBean?
)
{
}
