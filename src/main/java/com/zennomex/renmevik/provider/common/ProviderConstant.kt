/*
 * Collects string keys for stored user data, the update counter and the first-start flag, plus the
 * order id key under PayManager.
 */
package com.zennomex.renmevik.provider.common

/**
 *@describe 公共provider层使用的常量
 */
class ProviderConstant {
    companion object {
        /**
         * 个人信息
         */
        const val KEY_SP_USER_ID = "passenger_userid"
        const val KEY_SP_USER_nick_name = "passenger_nickname"
        const val KEY_SP_USER_faceImage = "passenger_faceImage"
        /**
         * checkLogin treats a non-empty value under this key as logged in.
         */
        const val KEY_SP_USER_TOKEN = "passenger_token"
        const val KEY_SP_USER_phone_Number = "passenger_phoneNumber"
        const val KEY_SP_USER_PHONE_EARE = "passenger_phoneNumber_eare"
        /**
         * Read back as a Float by getBalance in CommonExt.
         */
        const val KEY_SP_USER_BALANCE = "passenger_balance"

        /**
         * 版本号
         */
        const val KEY_UPDATE_COUNT = "update_count"

        /**
         * app 首次启动参数
         */
        const val KEY_SP_APP_FIRST_STARTUP= "sp_passenger__first_startup"
    }

    /**
     * 支付管理
     */
    class PayManager {
        companion object {
            /**
             * 订单id
             */
            const val KEY_PAY_ORDER = "pay_order"
        }
    }
}
