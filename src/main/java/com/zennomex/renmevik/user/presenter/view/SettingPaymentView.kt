/*
 * Extends BaseView with one Boolean callback for the payment setting result.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface SettingPaymentView :BaseView {
    fun getSettingPaymentResult(result: Boolean)
}
