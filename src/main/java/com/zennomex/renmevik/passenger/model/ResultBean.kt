/*
 * Pairs a nullable integer order status with a nullable message-type string.
 */
package com.zennomex.renmevik.passenger.model

class ResultBean(
    val orderstatus: Int?,
    val msgtype: String?
)
