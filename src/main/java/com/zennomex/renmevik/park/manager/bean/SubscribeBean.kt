package com.zennomex.renmevik.park.manager.bean

/**
 * All fields default to null, so an instance can be created empty and filled in field by field.
 */
class SubscribeBean(
    /**
     * cname : 测试固定价格车场
     * nonPayment : 0
     * beginTime : 2019-09-02 00:00
     * endTime : 2019-09-03 14:16
     * tlsc : 37小时16分钟
     */
    //停车场名称
    var cname: String? = null,
    //未缴金额
    var nonPayment: String? = null,
    //入场时间
    var beginTime: String? = null,
    //离场时间
    var endTime: String? = null,
    //停留时长
    var tlsc: String? = null,
    //userid/parkid
    var accid: String? = null
)
