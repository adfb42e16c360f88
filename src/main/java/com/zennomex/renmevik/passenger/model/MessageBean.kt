/*
 * Message payload with nullable title, body and cid, plus a non-null result that can be replaced.
 */
package com.zennomex.renmevik.passenger.model

class MessageBean constructor(
        val title: String?,
        val body: String?,
        val cid: String?,
        var result: ResultBean)
