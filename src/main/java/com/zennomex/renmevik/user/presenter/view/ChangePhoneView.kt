/*
 * Extends BaseView with Boolean callbacks for sending a verification code, verifying a phone and
 * changing it.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface ChangePhoneView :BaseView {
    /**
     * 发送验证码
     */
    fun setVerifyCode(t: Boolean)

    /**
     * 验证手机号
     */
    fun verifyPhone(t: Boolean)

    /**
     * 修改手机号
     */
    fun changePhone(t: Boolean)
}
