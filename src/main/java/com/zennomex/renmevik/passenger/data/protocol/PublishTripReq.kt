/*
 * Holds everything needed to publish a trip as one immutable request object extending BaseReq,
 * with all coordinates kept as strings.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * As a data class it gets value equality and copy(), so one field can be changed without the rest;
 * startPoi and endPoi may be null or empty, and version is 1.0 unless a caller passes another
 * value.
 */
data class PublishTripReq(
    //登录用户的id
    val userId: Long,
    //出发地简介
    val startAddr: String,
    //终点简介
    val endAddr: String,
    //出发地纬度
    val startLat: String,
    //出发地经度
    val startLng: String,

    val endLat: String,
    val endLng: String,
    //出发地的POI编号
    val startPoi: String? = "",

    val endPoi: String? = "",
    //数据来源
    val dataSources: Int,
    //登录用户姓名
    val username: String,
    //登录手机号
    val userPhone: String,
    //乘车人数
    val userCount: Int,
    //1拼车，0不拼车
    val carpoolFlag: Int,
    //1现在，0预约
    val goFlag: Int,
     //预约行程的时间
    val goTime: String,
    //代接1,代送2,默认0
    val pickDropFlag: Int,
    //出发地名字
    val startName: String,
    //终点名字
    val endName: String,

    val customerManagerId: Long,

    val version: String = "1.0"
):BaseReq()
