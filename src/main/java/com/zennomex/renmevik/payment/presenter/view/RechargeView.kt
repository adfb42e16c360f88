/*
 * Receives the string that PaymentService.paymentRecharge emits after a top-up request.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

/**
 * 充值页面View层接口
 * */
interface RechargeView : BaseView {
    fun getRechargeResult(result: String)
}
