/*
 * Fetches the personal details of the user identified by a token from ParkingService and passes
 * the resulting User to the view. The request runs through execute with lifecycleProvider.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.presenter.view.UserView
import com.zennomex.renmevik.passenger.service.ParkingService
import com.zennomex.renmevik.user.bean.User
import javax.inject.Inject

class UserPresenter @Inject constructor() : BasePresenter<UserView>() {

    @Inject
    lateinit var parkService: ParkingService

    fun getUserInfo(token: String) {
        parkService.getUserPerInfo(token)
                .execute(object : BaseObserver<User>(mView) {
                    // Runs only for an emitted result, so the view gets a non-null User here,
                    // although UserView accepts null.
                    override fun onNext(result: User) {
                        mView?.getUserPerInfo(result)
                    }
                }, lifecycleProvider)
    }

}
