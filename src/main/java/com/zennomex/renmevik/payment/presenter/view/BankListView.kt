/*
 * Receives the bound bank cards and the boolean outcome of deleting one.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.BankCardBean

/**
 * BankListActivity View层接口
 * */
interface BankListView : BaseView {
    /**
     * The element type matches what PaymentService.requestBankList emits.
     */
    fun getBankList(bankList: List<BankCardBean>)

    fun deleteBank(result: Boolean)
}
