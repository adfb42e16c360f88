package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * 注册
 */
data class UsernameReq(val username:String):BaseReq()
