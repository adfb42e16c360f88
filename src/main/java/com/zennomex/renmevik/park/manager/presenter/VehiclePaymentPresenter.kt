/*
 * Fetches one vehicle's order detail for a payment screen. If checkNetWork() passes, it shows
 * loading, runs getVehicleDetail(carNo) through execute bound to lifecycleProvider, and passes the
 * VehicleOrderBean to showVehicleDetail.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.presenter.view.VehiclePaymentView
import com.zennomex.renmevik.park.manager.service.ParkManagerService
import javax.inject.Inject

class VehiclePaymentPresenter @Inject constructor() : BasePresenter<VehiclePaymentView>() {
    @Inject
    lateinit var parkManagerService: ParkManagerService

    fun requestVehicleDetail(carNo: String) {
        // A failed network check returns without calling showLoading or the service, so the view
        // gets no callback at all.
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = parkManagerService.getVehicleDetail(carNo)
        execute(
            observable,
            object : BaseObserver<VehicleOrderBean>(mView) {
                override fun onNext(t: VehicleOrderBean) {
                    mView?.showVehicleDetail(t)
                }
            },
            lifecycleProvider
        )
    }
}
