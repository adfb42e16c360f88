/*
 * Gates an action on login. checkLoginAction runs the given listener only when a token is stored,
 * and otherwise opens the login page.
 */
package com.zennomex.renmevik.provider.utils

import com.zennomex.renmevik.provider.arouter.utils.ARouterUtils
import com.zennomex.renmevik.provider.ext.checkLogin

class LoginUtils {

    companion object {

        /**
         * 登录验证功能
         *      此处可能非登陆状态，应该跳转登陆界面则跳转
         *
         *      非登录状态可使用此处拦截跳转操作实现验证登录
         */
        fun  checkLoginAction(listener : ()->Unit) {
            if(!checkLogin()) {
                // The listener is not kept, so it does not run after login completes.
                ARouterUtils.instance.startLoginActivity()
            } else {
                listener()
            }
        }

    }

}
