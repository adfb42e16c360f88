/*
 * ARouter degrade service registered at its route path. Both hooks are empty, so a lost route gets
 * no fallback action from this class.
 */
package com.zennomex.renmevik.passenger.interceptor.degrade

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService

@Route(path = "/app/DegradeService")
class UserDegradeServiceImpl : DegradeService {
    override fun onLost(context: Context?, postcard: Postcard?) {

    }

    override fun init(context: Context?) {

    }

}
