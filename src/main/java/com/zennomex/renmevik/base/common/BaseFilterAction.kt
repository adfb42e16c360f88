/*
 * Names the intent action string that marks a successful login.
 */
package com.zennomex.renmevik.base.common

object BaseFilterAction {
    const val FILTER_ACTION_LOGIN = "android.intent.action.LOGIN"//登录成功
}
