/*
 * Holds one trip order, adding driver and timing fields to the trip data, and every property is a
 * nullable var.
 */
package com.zennomex.renmevik.passenger.model

import java.io.Serializable

/**
 * None of the properties has a default, so each caller must pass all of them, using null where a
 * value is unknown. Serializable works with Java serialization because each property is a String,
 * Int or Long.
 */
class PublishTripOrderBean(
    var userId: Long?,
    var id: Long?,
    var serialNo: String?,
    var createTime: String?,
    var orderStatus: Int?,
    var dispatchStatus: Int?,
    var startAddr: String?,
    var endAddr: String?,
    var startName: String?,
    var endName: String?,
    var startLat: String?,
    var startLng: String?,
    var endLat: String?,
    var endLng: String?,
    var startPoi: String?,
    var endPoi: String?,
    var dataSources: Int?,
    var username: String?,
    var userPhone: String?,
    var plateNo: String?,
    var driverName: String?,
    var orderTakingTime: String?,
    var driverReachStartAddrTime: String?,
    var serviceStartTime: String?,
    var driverPhoneNumber: String?,
    var userCount: Int?,
    var driverId: Long?,
    var carpoolFlag: Int?,
    var goFlag: Int?,
    var goTime: String?,
    var customerManagerId: Long?,
    var plateColor: String?,
    var vehiclePhoto: String?,
    var vehicleBrand: String?,
    var exteriorColor: String?,
    var customerManagerName: String?,
    var customerManagerType: Int?,
    var pickDropFlag: Int?,
    var driverAvatar: String?
) :
    Serializable
