/*
 * Loads the bound-car list and unbinds a car by parking number through ParkManagerService, and
 * forwards each result to MyVehicleView. Both methods return early when checkNetWork is false and
 * subscribe through execute with lifecycleProvider. They use safe calls on mView, so a null view
 * drops the result.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.presenter.view.MyVehicleView
import com.zennomex.renmevik.park.manager.service.ParkManagerService

import javax.inject.Inject

class MyVehiclePresenter @Inject constructor() : BasePresenter<MyVehicleView>() {

    /**
     * This field is injected after construction, so calling either method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var parkingService: ParkManagerService

    fun startCarListResult (){

        if (!checkNetWork()) {
            return
        }

        parkingService.getBindCarList().execute(object : BaseObserver<List<BindCarBean>>(mView) {
            override fun onNext(t: List<BindCarBean>) {
                super.onNext(t)

                mView?.getCarListResult(t)
            }
        }, lifecycleProvider)
    }


    fun startUnBindCarResult (parkNumber: String){
        if (!checkNetWork()) {
            return
        }
        // Only the unbind shows loading, and only after the network check passes.
        mView?.showLoading()
        parkingService.unBindCar(parkNumber).execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                super.onNext(t)

                mView?.getUnBindCarResult(t)
            }
        }, lifecycleProvider)
    }

}
