/*
 * A request body for setting a payment password, with a verification code.
 */
package com.zennomex.renmevik.user.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class SettingPayReq(var phonenum: String, var checkcode: String, var paypassword: String,var userid:String): BaseReq()
