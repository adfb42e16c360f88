/*
 * Extends BaseView with callbacks for the verification code, the registration check result and the
 * login User.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.user.bean.User

interface LoginView: BaseView {

    fun getVerifyCode()

    fun checkRegister(isRegister: Boolean)

    fun getLoginResult(result: User)

}
