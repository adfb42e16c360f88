/*
 * Wraps ARouter navigation behind one lazily created instance, and each method builds a postcard
 * from a path or URI and then navigates. Some calls skip interceptors through greenChannel.
 * startParamsNavigation listens for an interception and then opens the login page through
 * startLoginActivity. Other classes, such as LoginUtils, reach it through instance.
 */
package com.zennomex.renmevik.provider.arouter.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.zennomex.renmevik.provider.arouter.path.ARouterPath

/**
 *@describe 统一处理路由跳转
 */
class ARouterUtils {

    companion object {

        /**
         * Created on first access, and the getter is renamed to lazyInstance for Java so it does
         * not clash with the static getInstance below, which returns the same object.
         */
        @get:JvmName("lazyInstance")
        val instance: ARouterUtils by lazy { ARouterUtils() }
        @JvmStatic fun getInstance() = instance

    }


    /**
     *  路由到指定的 Activity
     */
    fun startNavigation(url: String) {
        ARouter.getInstance()
            .build(url)
            .navigation()
    }

    /**
     *  路由地址传递 URL
     */
    fun startUrlNavigation(url: String) {
        // ARouter resolves the target from the parsed URI rather than from a plain path string.
        val uri: Uri = Uri.parse(url)
        ARouter.getInstance()
            .build(uri)
            .navigation()
    }

    /**
     *  路由并且携带参数
     */
    fun startParamsNavigation(context: Context, url: String, bundle: Bundle) {
        // The bundle's extras travel with the postcard, and navigation uses the given context and
        // reports the outcome through the callback.
        ARouter.getInstance()
            .build(url)
            .with(bundle)
            .navigation(context, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {

                }

                // Runs when an interceptor stops this route, so the user is sent to login instead.
                override fun onInterrupt(postcard: Postcard) {
                    /**
                     * 添加拦截器回调,进入此处代表此次路由已被拦截
                     */
                    startLoginActivity()
                }
            })
    }

    /**
     *  启动登录Activity
     */
    fun startLoginActivity() {
        // greenChannel bypasses interceptors, so the login page still opens while an interceptor
        // is blocking routes.
        ARouter.getInstance().build(ARouterPath.User.ACTIVITY_URL_LOGIN)
            .greenChannel()
            .navigation()
    }

    /**
     *  路由到指定的 Activity
     */
    fun startNavigationGreen(url: String) {
        // Same as startNavigation, but it skips every interceptor.
        ARouter.getInstance()
            .build(url)
            .greenChannel()
            .navigation()
    }

    /**
     * 切面跳转
     */
    fun startNavigationForListener(mContext: Activity, url: String) {
        ARouter.getInstance().build(url)
            .navigation(mContext, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    val group = postcard.group
                    val path = postcard.path
                }

                override fun onFound(postcard: Postcard) {

                }

                override fun onInterrupt(postcard: Postcard) {

                }

                override fun onLost(postcard: Postcard) {

                }
            })

    }

}
