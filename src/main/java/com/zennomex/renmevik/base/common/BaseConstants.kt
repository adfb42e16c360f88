/*
 * Holds the app's compile-time settings: a debug switch, host addresses, ids for outside SDKs, the
 * file-provider authority and MIME type used to install an APK, the shared-preferences table and
 * token key, the socket address, and the web pages shown in a webview. Every web-page address is
 * H5_SERVICE_BASE_ADDRESS plus a route, and that base is built from SERVICE_ADDRESS, so all pages
 * follow any change to it.
 */
package com.zennomex.renmevik.base.common

/**
 * The private constructor leaves the companion object as the only way to reach these values.
 */
class BaseConstants private constructor() {
    /**
     * Every member is a const val, so Java code reads them as static fields of BaseConstants and
     * the compiler inlines each value where it is used; after a change, callers must be rebuilt to
     * see it.
     */
    companion object {
        //是否开启调试模式
        const val isDebug = true

        //腾讯BUGLY
        const val BUGLY_ID = "YOUR_BUGLY_APP_ID"

        //服务器地址
        const val SERVICE_ADDRESS = "http://service-host.example/"
        const val WECHART_API = "YOUR_WECHAT_APP_ID"
        //服务器图片访问路径
        const val HTTP_HEADER = "http://image-host.example/cos/"
        //Android越过系统7.0Provider跳转安装apk地址
        const val APP_PROVIDER_AUTHORITY = "com.zennomex.renmevik.passenger.fileProvider"
        //Android越过系统7.0Provider跳转安装apk地址
        const val APP_PROVIDER_AUTHORITY_TYPE = "application/vnd.android.package-archive"

        //保存Share的table名字
        const val TABLE_PREFS = "ANDROID_USER"
        //保存Share的key
        const val KEY_SP_TOKEN = "passenger_token"

        //socket建立连接
        const val APP_WEB_SOCKET_URL = "ws://service-host.example/ws/pax"

        //服务协议webview地址
        const val H5_SERVICE_BASE_ADDRESS = BaseConstants.SERVICE_ADDRESS +"app-h5/zennomex/travel/#/"
        /**
         * The base address ends in "#/", so each route is joined with no leading slash and lands
         * after the hash, where the web app routes on the client side.
         */
        const val H5_SERVICE_COUPON_LIST = H5_SERVICE_BASE_ADDRESS +"pages/user-center/coupon/list"

        const val H5_SERVICE_COUPON_DETAILS = H5_SERVICE_BASE_ADDRESS +"pages/user-center/coupon/details"
        const val H5_SERVICE_AGREEMENT = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/law-rules/service-agreement"
        const val H5_SERVICE_PRIVACY = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/law-rules/privacy-agreement"

        const val H5_SERVICE_MESSAGE_LIST = H5_SERVICE_BASE_ADDRESS +"pages/user-center/message/list"
        const val H5_SERVICE_MESSAGE_DETAILS = H5_SERVICE_BASE_ADDRESS +"pages/user-center/message/details"
        const val H5_SERVICE_CONNECT = H5_SERVICE_BASE_ADDRESS +"pages/user-center/connect-service/apply"

        const val H5_SERVICE_ABOUT_US = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/about-us/index"
        const val H5_LAW_RULUES = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/law-rules/index"
        const val H5_INFORMATION = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/information-collection/index"
        const val H5_THIRD_SHARE = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/third-share-information/index"
        const val H5_ACCOUNT_SAFE = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/account-safe/index"
        const val H5_AUTHORITY = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/authority-setting/index"

        const val H5__SETTING = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/index/index"
        const val H5_SERVICE_USER_IMG = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/photo-setting/index"
        const val H5_SERVICE_USER_NAME = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/nickname-setting/index"

        const val H5_SERVICE_MESSAGE = H5_SERVICE_BASE_ADDRESS +"pages/user-center/setting/message-setting/index"

        const val H5_SERVICE_PASSENGER_ORDER_LIST = H5_SERVICE_BASE_ADDRESS +"pages/user-center/order/passenger/list"
        const val H5_SERVICE_PASSENGER_ORDER_DETAILS = H5_SERVICE_BASE_ADDRESS +"pages/user-center/order/passenger/details"
        const val H5_SERVICE_DRIVER_ORDER_LIST = H5_SERVICE_BASE_ADDRESS +"pages/user-center/order/driver/list"
        /**
         * Resolves to the setting route under order/driver.
         */
        const val H5_SERVICE_PASSENGER_ORDER_SETTING = H5_SERVICE_BASE_ADDRESS +"pages/user-center/order/driver/setting"
        /**
         * The scenic and hotel detail pages sit directly under pages/, outside user-center.
         */
        const val H5_TOUR = H5_SERVICE_BASE_ADDRESS +"pages/scenic/details/details"
        const val H5_HOTEL = H5_SERVICE_BASE_ADDRESS +"pages/hotel/details/details"
    }
}
