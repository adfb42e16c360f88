/*
 * Delivers a page of coupons wrapped in BaseEntity, or an error message string when loading fails.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.CouponBean

interface CurrentCouponView : BaseView {

    fun getCouponList(result: BaseEntity<CouponBean>)

    fun getCouponListError(msg: String)
}
