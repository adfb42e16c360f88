/*
 * Fetches the user's profile and sends the CID update for ParkingAdvertView, using the same
 * pattern as MainPresenter. Each method returns early when checkNetWork() fails. Otherwise it
 * builds the call on the injected ParkingService and runs it through execute with a BaseObserver
 * and lifecycleProvider. The result goes to the view only if one is attached.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.presenter.view.ParkingAdvertView
import com.zennomex.renmevik.passenger.service.ParkingService
import com.zennomex.renmevik.user.bean.User
import javax.inject.Inject

class ParkingAdvertPresenter @Inject constructor() : BasePresenter<ParkingAdvertView>() {

    @Inject
    lateinit var parkingService: ParkingService

    //获取用户信息
    fun getUserPerInfo(token: String) {

        if (!checkNetWork())
            return

        val lifecycle = parkingService.getUserPerInfo(token)
        execute(
            lifecycle,
            object : BaseObserver<User>(mView) {

                override fun onNext(data: User) {
                    super.onNext(data)
                    mView?.getLoginResult(data)
                }
            },
            lifecycleProvider
        )

    }


    //更新CID
    fun updateCID(serialNo: String) {
        if (!checkNetWork())
            return
        // serialNo is the only input. The Boolean result reaches updateCid unchanged, whatever its
        // value.
        val publishTripBy = parkingService.updateCID(serialNo)
        execute(
            publishTripBy,
            object : BaseObserver<Boolean>(mView) {

                override fun onNext(data: Boolean) {
                    super.onNext(data)
                    mView?.updateCid(data)
                }
            },
            lifecycleProvider
        )
    }


}
