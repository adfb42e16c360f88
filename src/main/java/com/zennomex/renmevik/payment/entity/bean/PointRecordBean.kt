package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 积分记录: flag 1 = 获得, other = 使用
 */
class PointRecordBean(val note: String, val createtime: String, val flag: Int, val point: Int)
