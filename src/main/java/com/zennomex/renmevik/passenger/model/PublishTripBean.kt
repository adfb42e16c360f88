/*
 * Holds one trip as mutable properties: ids, integer status and flag codes, start and end
 * addresses with coordinates as strings, and passenger, vehicle and manager details.
 */
package com.zennomex.renmevik.passenger.model

/**
 * It is a plain class rather than a data class, so equality is by reference. The startPoi, endPoi
 * and version fields have defaults.
 */
class PublishTripBean(
    var userId: Long,
    var id: Long,
    var serialNo: String,
    var createTime: String,
    var orderStatus: Int,
    var dispatchStatus: Int,
    var startAddr: String,
    var endAddr: String,
    var startLat: String,
    var startLng: String,
    var endLat: String,
    var endLng: String,
    var startPoi: String? = "",
    var endPoi: String? = "",
    var dataSources: Int,
    var username: String,
    var userPhone: String,
    var userCount: Int,
    var carpoolFlag: Int,
    var goFlag: Int,
    var goTime: String,
    var customerManagerId: Long?,
    var plateColor: String?,
    var vehiclePhoto: String?,
    var vehicleBrand: String?,
    var exteriorColor: String?,
    var customerManagerName: String?,
    var customerManagerType: Int?,
    var pickDropFlag: Int,
    var version: String = "1.0"
)
