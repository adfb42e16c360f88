package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

/**
 * 添加银行卡View接口
 * */
interface AddBankView : BaseView {
    //获取添加银行卡的结果
    fun getAddBankResult(result: Boolean)
}
