/*
 * Pairs a user id and a park id, both held as strings.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class MyParkingReq( val userid: String, val parkid: String): BaseReq()
