package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

/**
 * MyWalletActivity 接口
 * */
interface MyWalletView : BaseView {
    //静默支付开关切换回调
    fun getAutoToggleResult(result: Boolean)
}
