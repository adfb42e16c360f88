/*
 * Callbacks a withdrawal screen implements to receive the deposit result, the password-check
 * result and a password-error signal.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

/**
 * 提现view接口
 * */
interface AddDepositView : BaseView {
    fun getDepositResult(result: Boolean)
    fun checkPayPassword(result: Boolean)

    fun checkPayError()
}
