package com.zennomex.renmevik.payment.entity

import com.zennomex.renmevik.payment.entity.bean.PointRecordBean

/**
 @描述 积分记录
 */
class PointRecordEntity(var total:Int,var content:List<PointRecordBean>)
