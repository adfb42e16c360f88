/*
 * Holds the relative request paths for the user endpoints as compile-time string constants, which
 * UserApi passes straight into its Retrofit @POST annotations. Paths with a leading slash resolve
 * from the host root of Retrofit's base URL. The two without one resolve relative to the base
 * URL's own path.
 */
package com.zennomex.renmevik.user.common

/**
 * Only the companion's members are used; the class itself carries no state.
 */
class UserConstant {
    /**
     * Annotation arguments must be constants, so these are const val inside a companion object and
     * are read as UserConstant.NAME without creating an instance.
     */
    companion object {
        /**
         * 登录
         */
        const val USER_LOGIN = "/app/login"

        /**
         * 注册
         */
        const val USER_REGISTER = "/app/register"

        /**
         * 完善信息
         */
        const val USER_PERFECT_INFO = ""

        /**
         * 修改昵称
         */
        const val USER_MODIFY_NICKNAME = "/nParkingApi/app/modifyNickname"

        /**
         * 修改头像
         */
        const val USER_MODIFY_ICON = "/nParkingApi/app/modifyIcon"

        /**
         * 上传CID
         */
        const val UPDATE_CID = "/app/updateUserCid"

        /**
         * 发送验证码
         */
        const val USER_SENDNOTE = "app/public/sendMsg"

        /**
         * 自动登陆
         */
        const val USER_LOGIN_TOKEN = "/app/getUserInfoByToken"


        /**
         * 退出登录
         */
        const val USER_LOG_OUT = "app/logOff"


        /**
         * 忘记密码
         */
        const val USER_FORGET_PASSWORD = "/app/resetPassword"

        /**
         * 重置密码
         */
        const val USER_RESET_PASSWORD = "/nParkingApi/app/modifyPwd"


        /**
         * check手机号是否已经注册
         */
        const val USER_HAS_REGISTER = "/nParkingApi/app/checkIsRegisted"

        /**
         * 更改手机号
         */
        const val USER_CHANGE_PHONE = "/nParkingApi/app/changePhoneNum"

        /**
         * 验证短信验证码
         */
        const val USER_VERIFY_PHONE = "/nParkingApi/app/checkMsgCode"

        /**
         * 校验交易密码
         */
        const val USER_CHECK_PAY_PASSWORD = "/nParkingApi/app/checkPaymentPwd"


        /**
         * 修改交易密码接口
         */
        const val USER_UPDATE_PAY_PASSWORD = "/nParkingApi/app/modifyPaymentPwd"


        /**
         * 设置交易密码接口
         */
        const val USER_SETTING_PAY_PASSWORD = "/nParkingApi/app/setPaymentPwd"
    }
}
