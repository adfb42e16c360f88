/*
 * Reads the stored login session from AppPrefsUtils: token, user id, balance and phone fields,
 * each under a ProviderConstant key. Login status comes from whether the token is non-empty.
 * Top-level properties re-expose each getter with Java names such as tokenValue.
 */
package com.zennomex.renmevik.provider.ext

import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.provider.common.ProviderConstant

/**
 * 校验登录
 */
fun checkLogin() : Boolean {
    // Logged in only when the stored token string is non-empty.
    return AppPrefsUtils.appPrefsUtils.getString(ProviderConstant.KEY_SP_USER_TOKEN).isNotEmpty()
}

/**
 * 获取用户 id
 */
fun getUserId() : String {
    // Passes "0" as the default, so a missing id comes back as "0" rather than empty.
    return AppPrefsUtils.appPrefsUtils.getString(ProviderConstant.KEY_SP_USER_ID,"0")
}

/**
 *  获取token
 */
fun getToken() : String {
    return AppPrefsUtils.appPrefsUtils.getString(ProviderConstant.KEY_SP_USER_TOKEN)
}

/**
 *  获取余额
 */
fun getBalance() : Float {
    return AppPrefsUtils.appPrefsUtils.getFloat(ProviderConstant.KEY_SP_USER_BALANCE)
}

/**
 * 获取手机号
 */
fun getUserPhone() : String {
    return AppPrefsUtils.appPrefsUtils.getString(ProviderConstant.KEY_SP_USER_phone_Number)
}

fun getUserPhoneEare():String{
   return AppPrefsUtils.appPrefsUtils.getString(ProviderConstant.KEY_SP_USER_PHONE_EARE)
}

/**
 * The same values as properties.
 */
@get:JvmName("userIdValue")
val userId: String get() = getUserId()

/**
 * Each property calls its getter on every read, so it reflects the current stored value.
 */
@get:JvmName("tokenValue")
val token: String get() = getToken()

@get:JvmName("balanceValue")
val balance: Float get() = getBalance()

@get:JvmName("userPhoneValue")
val userPhone: String get() = getUserPhone()

@get:JvmName("userPhoneEareValue")
val userPhoneEare: String get() = getUserPhoneEare()
