package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.PointExchangeCouponEntity

/**
 * 积分兑换界面View层接口
 * */
interface ExchangeCouponView : BaseView {
    /**
     * 获取可兑换的优惠券
     * */
    fun getUsesCouponList(result: PointExchangeCouponEntity)

    /**
     * 积分兑换
     * */
    fun getPointExchange(result: Boolean)
}
