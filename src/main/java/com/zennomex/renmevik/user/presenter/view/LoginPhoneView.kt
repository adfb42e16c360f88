/*
 * Extends BaseView with callbacks for a fetched code, whether an account exists, and the logged-in
 * User.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.user.bean.User

interface LoginPhoneView :BaseView {
    /**
     * 获取key
     */
    fun getVerifyBtnCode()

    /**
     * 获取账号是否存在
     */
    fun checkRegister(t: Boolean)

    /**
     * 登录结果接口
     */
    fun getLoginResult(result: User)
}
