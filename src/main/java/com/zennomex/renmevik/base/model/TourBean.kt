/*
 * Holds one scenic-spot record; every field except id and rank is nullable.
 */
package com.zennomex.renmevik.base.model

/**
 * Several attributes come as an Int with a String twin (scenicType and scenicTypes, chargeMode and
 * chargeModes, openState and openStates); lat, lng and rank are the only reassignable fields.
 */
class TourBean (
    val    id:Long,
    val    scenicName : String?,        // 景区名称
    val    scenicType : Int?,          // 景区类型
    val    scenicTypes : String?,          // 景区类型
    val    scenicAddress : String?,        // 景区地址
    val    scenicPhonenum : String?,         // 景区电话
    val    chargeMode : Int?,              // 收费方式
    val    chargeModes : String?,          // 收费方式
    val    openState : Int?,               // 景区状态
    val    openStates : String?,           // 景区状态
    val    openWeek : String?,              // 开放周几
    val    openTime : String?,                   // 开放时间
    val    scenicPhoto : String?,                // 景区封面图
    val    scenicParticulars : String?,                 // 景区详情
    val    distance : Double?,
    val    dist : Double?,
    var    lat: String?,
    var    lng: String?,
    var    rank:Int
)
