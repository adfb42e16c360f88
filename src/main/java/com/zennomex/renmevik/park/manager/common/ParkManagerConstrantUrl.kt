/*
 * Collects the relative endpoint paths of the parking server API: car binding and listing, parking
 * fee and arrears queries, fault reports, license binding, evaluations and parking records. Every
 * path starts with /nParkingApi/app/ and carries no host, so callers must join it to a base
 * address.
 */
package com.zennomex.renmevik.park.manager.common

/**
 * Each value is a const, so it is inlined where it is used, and callers need a rebuild to pick up
 * a changed path.
 */
object ParkManagerConstrantUrl {

    /**
     * 商户绑定车牌
     */
    const val PARK_BIND_CAR = "/nParkingApi/app/bindCar"

    /**
     * 商户解绑车牌
     */
    const val PARK_UNBIND_CAR = "/nParkingApi/app/unbindCar"

    /**
     * 商户获取车车辆列表
     */
    const val PARK_BIND_CAR_LIST = "/nParkingApi/app/getCarList"

    /**
     * 查询停车订单
     */
    const val QUERY_VEHICLE_ORDER_MSG = "/nParkingApi/app/getParkingFee"

    /**
     * 停车欠费列表
     */
    const val PARK_ARREAR_LIST = "/nParkingApi/app/getNoPayListByCarNo"

    /**
     * 我的报障列表
     */
    const val PARK_REPORT_CAR_LIST = "/nParkingApi/app/getReportListByUser"

    /**
     * 增加报障
     */
    const val PARK_REPORT_CAR = "/nParkingApi/app/report"

    /**
     * 取消报障
     */
    const val PARK_REPORT_CAR_CANCEL = "/nParkingApi/app/cancelReport"

    /**
     * 关联车辆和牌照
     */
    const val PARK_BIND_LICENSE = "/nParkingApi/app/bindLicense"

    /**
     * 商户再次评价
     */
    const val PARK_EVALUATE = "/nParkingApi/app/parkingEvaluation"

    /**
     * 删除用户评价的内容
     */
    const val PARKING_EVALUATE_DELETE = "/nParkingApi/app/delEvaluation"

    /**
     * 查询用户评价列表
     */
    const val PARKING_EVALUATE_LIST = "/nParkingApi/app/getMyEvaluationListByPage"

    /**
     * 获取我的停车记录列表
     */
    const val PARKING_RECORD_LIST = "/nParkingApi/app/getMyParkingRecordListByPage"

    /**
     * 获取我的停车记录详情
     */
    const val PARKING_DETAIL_BY_SERIALON = "/nParkingApi/app/getMyParkingRecordDetail"

    /**
     * 删除用户记录
     */
    const val PARKING_DELETE_RECORD = "/nParkingApi/app/delMyParkingRecord"
}
