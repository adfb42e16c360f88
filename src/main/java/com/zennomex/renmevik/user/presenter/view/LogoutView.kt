/*
 * Extends BaseView with Boolean callbacks for updating the CID, logging out and requesting a
 * verification code.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface LogoutView :BaseView {
    /**
     * 更新CID
     */
    fun updateCid(t: Boolean)

    /**
     * 登出
     */
    fun loginOut(t: Boolean)

    /**
     * 获取验证码
     */
    fun getVerifyCode(t: Boolean)
}
