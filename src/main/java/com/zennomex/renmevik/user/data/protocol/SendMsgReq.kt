package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * 获取验证码
 */
data class SendMsgReq(val phoneNumber:String,val areaCode:String,val msgtype:String):BaseReq()
