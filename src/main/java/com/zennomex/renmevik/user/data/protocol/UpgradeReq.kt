/*
 * A request body pairing a user id with a new nickname.
 */
package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class UpgradeReq(var userid:String, var nickname: String): BaseReq()
