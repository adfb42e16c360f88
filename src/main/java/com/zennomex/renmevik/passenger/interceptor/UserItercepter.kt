/*
 * ARouter interceptor that gates navigation on login. When no user id is stored, flagged routes
 * are stopped and the login screen is started; all other navigation continues with the same
 * postcard.
 */
package com.zennomex.renmevik.passenger.interceptor

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.zennomex.renmevik.provider.arouter.utils.ARouterUtils
import com.zennomex.renmevik.provider.ext.userId

@Interceptor(priority = 8, name = "login")
class UserItercepter : IInterceptor {

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // routes marked with extra 32 need a logged-in user
        if (userId.isEmpty() && postcard != null && postcard.extra == 32) {
            // Interrupting ends this route's interceptor chain, and the login screen is then
            // started through ARouterUtils as a separate step.
            callback?.onInterrupt(RuntimeException("user no login"))
            ARouterUtils.getInstance().startLoginActivity()
        } else {
            // A null postcard also lands here and is passed on rather than blocked.
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {

    }
}
