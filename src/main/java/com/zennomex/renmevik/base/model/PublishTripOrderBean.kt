/*
 * Carries one trip order with its start and end points, user, driver, vehicle and customer manager
 * details; every field is nullable and mutable.
 */
package com.zennomex.renmevik.base.model

import java.io.Serializable

/**
 * Serializable lets Java serialization write the whole object, which works because every field is
 * a Long, Int or String; a field of a non-serializable type would make serialization throw
 * NotSerializableException.
 */
class PublishTripOrderBean(
    var userId:Long?,
    var id :Long?,
    var serialNo:String?,
    var createTime:String?,
    var orderStatus:Int?,
    var dispatchStatus: Int?,
    var startAddr:String?,
    var endAddr:String?,
    var startLat:String?,
    var startName:String?,
    var endName:String?,
    var startLng:String?,
    var endLat:String?,
    var endLng:String?,
    var startPoi:String?,
    var endPoi:String?,
    var dataSources:Int?,
    var username:String?,
    var userPhone:String?,
    var plateNo:String?,
    var driverName:String?,
    var orderTakingTime:String?,
    var driverReachStartAddrTime:String?,
    var serviceStartTime:String?,
    var driverPhoneNumber:String?,
    var userCount:Int?,
    var driverId:Long?,
    var carpoolFlag:Int?,
    var goFlag:Int?,
    var goTime:String?,
    var customerManagerId:Long?,
    var plateColor:String?,
    var vehiclePhoto:String?,
    var vehicleBrand:String?,
    var exteriorColor:String?,
    var customerManagerName:String?,
    var customerManagerType:Int?,   // 客户经理类型
    var pickDropFlag:Int?,
    var driverAvatar:String?
):Serializable
