package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * 上传新密码
 */
class SetPayPassReq(var userid:String, var oldpaypwd: String, var newpaypwd: String):BaseReq()
