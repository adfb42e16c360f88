package com.zennomex.renmevik.payment.entity

import com.zennomex.renmevik.payment.entity.bean.ExchangeCouponBean

/**
 @描述 积分兑换的优惠券实体
 */
class PointExchangeCouponEntity(var total: Int,var content: List<ExchangeCouponBean>)
