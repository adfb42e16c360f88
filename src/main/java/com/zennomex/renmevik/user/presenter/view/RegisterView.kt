/*
 * Extends BaseView with callbacks for a fetched verification code and the RegisterResbond returned
 * by registration.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.user.bean.RegisterResbond

interface RegisterView :BaseView {
    /**
     * 获取验证码
     */
    fun getVerifyCode()

    /**
     * 注册
     */
    fun getRegisterResult(result: RegisterResbond)
}
