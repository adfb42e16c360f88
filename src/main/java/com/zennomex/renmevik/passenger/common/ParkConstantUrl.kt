/*
 * Collects the passenger app's server endpoint paths and web page URLs as compile-time constants
 * in a companion object. Most entries are relative paths meant to be joined to a server base,
 * split by prefix into /nParkingApi parking calls and /app or app calls for users, trips, notices
 * and accounts. Three entries are complete web page links, and HTTP_HEADER is an absolute base.
 */
package com.zennomex.renmevik.passenger.common

class ParkConstantUrl {
    /**
     * The companion object lets callers read each constant as ParkConstantUrl.NAME without
     * creating an instance.
     */
    companion object {
        /**
         *  首页
         */
        const val GET_NEW_VISION = "/app/version/getNewestVersion"
        const val UPDATE_CID = "/app/updateUserCid"
        /**
         * The paths under /nParkingApi cover city restrictions, nearby and searched parking, and
         * the favourites list with its add and delete calls.
         */
        const val PARK_TRAFFIC_CONTROLL = "/nParkingApi/app/getCityRestrictNo"//获取城市首位限号
        const val PARKING_NEARBY_FOR_SCREEN_CENTER = "/nParkingApi/app/getParkingListGetByDistance"//获取附近车位
        const val PARK_USER_INFO = "/app/getUserInfoByToken"
        const val PARK_ORDER = "/app/user/trip/getUserOngoingItinerary"
        const val PARK_COLLECT_LIST = "/nParkingApi/app/getStoreList"
        const val PARK_ADD_COLLECT = "/nParkingApi/app/addStore"
        const val PARK_DEL_COLLECT = "/nParkingApi/app/delStore"
        const val PARKING_PLATE_LIST = "/app/user/trip/getAddrLocationList"
        /**
         * This entry and several below have no leading slash, so whatever base they are joined to
         * must supply the separator itself.
         */
        const val GET_HOTEL_BY_DIS = "app/user/hotel/getList"//根据经纬度搜索附近酒店
        const val GET_TOUR_BY_DIS = "app/user/scenic/getList"//根据经纬度搜索附近景区信息

        const val GET_SHOW_ADVERT = ""


        const val SEARCH_PARKING_LIST = "/nParkingApi/app/getParkingInfoByName"//搜索车位列表
        const val PARKING_DETAILS = "/app/user/trip/getNearbyVehicles"//车位周边行程详情
        const val PARKING_NEARBY_PUBLISH = "/app/user/trip/publishTrip"//发布临停行程接口
        const val PARKING_NEARBY_CANCEL_PUBLISH = "/app/user/trip/cancelTrip"//取消发布临停行程接口
        /**
         * Unlike the relative paths, these three are full http URLs that can be opened as-is.
         */
        const val WEB_USER_SERVICE_URL = "http://static.passenger-app.example/link/privacy_file.html"//用户服务协议
        const val WEB_ABOUT_ME_URL = "http://static.passenger-app.example/link/about_us.html"//关于我们
        const val WEB_HELP_URL = "http://static.passenger-app.example/link/help/index.html"//帮助使用
        const val GET_LIST_PHONE = "/app/driver/address-book/getListByPhonenum"
        const val GET_COMMON_ADDR = "app/user/commonAddr/getCommonAddr"//获取常用地址
        const val getAPPRegister = "app/driver/account/driverRegisterOnOff"//是否可以注册
        const val GET_CUSTOMER_MANAGER = "/app/customerManager/getCustomerManagerList"//用户经理列表
        const val USER_LOGOFF = "/app/logOff"//注销
        const val queryNoticeCount = "app/notice/queryNoticeCount"//查询公告个数
        const val queryLastNoticeInfo = "app/notice/queryLastNoticeInfo"//查询公告
        const val addUserNoticeBo = "app/notice/addUserNoticeBo"//添加已读

        /**
         * This base ends in a slash, so any text appended to it should not begin with one, or the
         * result will contain a double slash.
         */
        const val HTTP_HEADER = "http://app.passenger-app.example/cos/"
    }
}
