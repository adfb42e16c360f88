/*
 * Body for getBindCustomerIfon, which looks a customer up by phonenum.
 */
package com.zennomex.renmevik.passenger.data.protocol

/**
 * Because the defaulted version comes first, callers must pass phonenum by name to keep version at
 * "1.0".
 */
data class CustomerReq(val version:String="1.0",val phonenum:String):com.zennomex.renmevik.base.data.protocol.BaseReq()
