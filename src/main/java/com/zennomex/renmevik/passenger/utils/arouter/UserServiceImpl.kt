/*
 * Registers, under an ARouter path, a user-service provider whose updateUser fetches the current
 * user's info through a Retrofit ParkApi call and stores it in user preferences. After storing it,
 * the caller's callback runs.
 */
package com.zennomex.renmevik.passenger.utils.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zennomex.renmevik.base.data.net.RetrofitFactory
import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.base.ext.executeNoCompose
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.data.api.ParkApi
import com.zennomex.renmevik.provider.arouter.iprovider.IUserService
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.utils.UserPrefsUtils

@Route(path = ARouterPath.APP.PROVIDER_USER_SERVICE)
class UserServiceImpl : IUserService {

    /**
     * Nothing is set up here; updateUser builds its API client on every call.
     */
    override fun init(context: Context?) {

    }

    override fun updateUser(method: () -> Unit) {
        RetrofitFactory.getInstance().create(ParkApi::class.java).getUserPerInfo().convert().executeNoCompose(object : BaseObserver<User>(null) {
            override fun onNext(t: User) {
                UserPrefsUtils.userPrefsUtils.putUserInfo(t)
                // The callback runs only from onNext, after the user is saved, so callers can read
                // the fresh preferences inside it.
                method.invoke()
            }
        })
    }
}
