/*
 * Extends BaseView with no-argument success callbacks for code sending and password reset.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface ForgetView :BaseView {
    fun getVerifyCodeSuccess()

    fun resetPasswordSuccess()
}
