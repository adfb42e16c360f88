package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 车辆当前月卡: endtime as "yyyy-MM-dd HH:mm:ss"
 */
class VehicleVipBean(val carno: String, val starttime: String, val endtime: String)
