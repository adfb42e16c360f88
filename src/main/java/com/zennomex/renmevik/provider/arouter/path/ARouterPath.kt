/*
 * Builds ARouter path strings by joining a group prefix such as /app or /user with a page or
 * service name. Paths are grouped in nested classes whose companion constants are read as
 * ARouterPath.APP.ACTIVITY_URL_MAIN and similar. The wallet and coupon paths sit directly on the
 * object instead.
 */
package com.zennomex.renmevik.provider.arouter.path

/**
 *@describe 路由路径
 */
object ARouterPath {

    private const val MANAGER = "/manager"

    /**
     * Prefix for the two payment-page paths declared at the end of the object, giving e.g.
     * /payment/MyWalletActivity.
     */
    private const val PAYMENT = "/payment"

    /**************************************
     * app module Arouter路由路径统一管理
     *************************************/
    class APP {
        companion object {
            /**
             * Private prefix, so each APP path below is this plus a slash-led name, e.g.
             * /app/MainActivity.
             */
            private const val APP = "/app"

            /**
             * 首页 Activity
             */
            const val ACTIVITY_URL_MAIN = "$APP/MainActivity"

            const val ACTIVITY_URL_MAIN_HOME = "$APP/HomeMainActivity"

            /**
             * 底图 Activity
             */
            const val ACTIVITY_URL_MAIN_HOME_T = "$APP/BasicMapActivity"

            /**
             * 获取 UserService 对象的服务
             */
            const val PROVIDER_USER_SERVICE = "$APP/IUserService"
        }
    }

    /****************************************
     * User module Arouter路由路径统一管理
     ****************************************/
    class User {
        companion object {
            /**
             * Prefix for every User path, giving e.g. /user/LoginActivity, the path ARouterUtils
             * opens for the login redirect.
             */
            private const val USER = "/user"

            /**
             * 登录界面
             */
            const val ACTIVITY_URL_LOGIN = "$USER/LoginActivity"

            /**
             * 退出登录
             */
            const val ACTIVITY_URL_LOGIN_OUT = "$USER/LogoutActivity"

            /**
             *  修改支付密码
             */
            const val ACTIVITY_SETTING_PAY_PASSWORD = "$USER/VerificationPhoneNumActivity"

        }
    }


    /****************************************
     * Pay Module 支付类路由
     ****************************************/
    class Pay {
        companion object {

            /**
             * Written as a literal rather than from a prefix, and its group segment is /pay, not
             * the /payment prefix above.
             */
            const val FRAGMENT_CHOICE_PAY = "/pay/ChoicePayFragment"

        }
    }

    // 我的钱包
    const val ACTIVITY_MY_WALLET = "$PAYMENT/MyWalletActivity"

    // 优惠券选择
    const val ACTIVITY_SELECT_COUPON = "$PAYMENT/SelectUsableCouponActivity"

}
