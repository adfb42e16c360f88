/*
 * Mutable record of one order's fields, carried as the nullable data of WebSocketBean. It has no
 * logic. Every property is a var with no default value, so a caller must supply all arguments when
 * constructing it. Nearly every property is nullable, so absent values stay null. The coded values
 * of the Int flags are listed in the inline comments beside them.
 */
package com.zennomex.renmevik.base.model

import java.io.Serializable

/**
 * Implements java.io.Serializable and uses only Long, Int and String property types, which Java
 * serialization can write. No serialVersionUID is declared, so adding, removing or retyping a
 * property changes the computed one and breaks reading earlier serialized instances. Only
 * dataSources and address are non-null, so these two must be given real values.
 */
class WebSocketMsgBean(
     var id: Long?,
     var startAddr: String?,
     var endAddr: String?,
     var startName: String?,
     var endName: String?,
     var startLat: String?,
     var startLng: String?,
     var endLat: String?,
     var endLng: String?,
     var startPoi: String?,
    /*
    1 客户端
    2 C端
    3 小程序
     */
    var dataSources: Int,
     var address: String,
     var userId: Long?,
     var username: String?,
     var userPhone: String?,
     var userCount: Int?,
    /*
        1 自主叫车
        2 拼车
         */
     var carpoolFlag: Int?,
    /**
     * 当前调度司机id
     */
     var driverId: Int?,
    /**
     * 当前调度流程
     * 1 第一次调度
     * 2 第二次调度
     * 3 第三次调度
     */
     var goFlag: Int?,
    /**
     * 订单状态
     * 1 派单中
     * 2 接单
     * 3 到达上车点
     * 4 服务开始
     * 5 服务结束
     * 6 取消
     */
     var orderStatus: Int?,
    /**
     * 订单是否已经处理
     * 0 未处理
     * 1 已处理
     */
     var dispatchStatus: Int?,
    /**
     * 上下车类型
     * 1 无
     * 2 上车
     * 3 下车
     */
     var pickDropFlag: Int?,
    /**
     * 删除标记
     * 0 未删除
     * 1 已删除
     */
     var deleteFlag: Int?,
     var dispatcherId: Int?,
     var serialNo: String?,
     var createTime: String?,
     var goTime: String?,
     var plateNo: String?,
     var orderTakingTime: String?,
     var driverReachStartAddrTime: String?,
     var serviceStartTime: String?,
     var serviceEndTime: String?,
     var tripMileage: String?,
     var tripTime: String?,
     var cancelTime: String?,
     var driverName: String?,
     var driverPhoneNumber: String?,
     var driverAvatar: String?,
     var beginServiceEndTime: String?,
     var endServiceEndTime: String?,
     var orderStatusList: String?,
     var startAddrLike: String?,
     var endAddrLike: String?,
     var usernameLike: String?,
     var plateNoLike: String?,
     var createBeginTime: String?,
     var createEndTime: String?,
     var operator: String?,
     var customerManagerId: Long?,
     var plateColor: String?,
     var vehiclePhoto: String?,
     var vehicleBrand: String?,
     var exteriorColor: String?,
     var customerManagerName: String?,
     var customerManagerType: Int?,
     //修改目的地列表
     var updateDestinationList :String?
):Serializable
