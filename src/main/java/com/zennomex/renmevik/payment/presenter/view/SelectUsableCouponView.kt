/*
 * A single callback that delivers the usable coupons as a BaseEntity of CouponBean for the screen
 * to show.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.CouponBean

/**
 * 获取指定收费设备可用优惠券
 * */
interface SelectUsableCouponView : BaseView {
    fun getUsableCouponList(result: BaseEntity<CouponBean>)
}
