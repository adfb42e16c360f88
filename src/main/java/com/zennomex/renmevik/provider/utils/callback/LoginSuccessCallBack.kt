/*
 * Declares a single no-argument callback to run after a successful login.
 */
package com.zennomex.renmevik.provider.utils.callback

/**
 *@describe 登陆回调
 */
interface LoginSuccessCallBack {

    fun onLoginSuccess()

}
