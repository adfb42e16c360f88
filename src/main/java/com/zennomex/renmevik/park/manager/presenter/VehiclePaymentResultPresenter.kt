/*
 * Loads and deletes a single parking record, keyed by its serial number, for a payment result
 * screen. Both methods return early when checkNetWork() fails. Otherwise they run the service call
 * through execute bound to lifecycleProvider and forward the ParkingRecordDetail or Boolean result
 * to the view method of the same name.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail
import com.zennomex.renmevik.park.manager.presenter.view.VehiclePaymentResultView
import com.zennomex.renmevik.park.manager.service.ParkManagerService
import javax.inject.Inject

class VehiclePaymentResultPresenter @Inject constructor() : BasePresenter<VehiclePaymentResultView>() {
    @Inject
    lateinit var service: ParkManagerService

    fun getMyParkingRecordDetail(serialno: String) {
        if (!checkNetWork()) return
        // Neither this method nor deleteParkingRecord calls showLoading, so the view is not put
        // into a loading state for either request.
        val observable = service.getMyParkingRecordDetail(serialno)
        execute(
            observable,
            object : BaseObserver<ParkingRecordDetail>(mView) {
                override fun onNext(t: ParkingRecordDetail) {
                    mView?.getMyParkingRecordDetail(t)
                }
            },
            lifecycleProvider
        )
    }

    fun deleteParkingRecord(serialno: String) {
        if (!checkNetWork()) return
        val observable = service.deleteItemParkingRecord(serialno)
        execute(
            observable,
            object : BaseObserver<Boolean>(mView) {
                override fun onNext(t: Boolean) {
                    mView?.deleteParkingRecord(t)
                }
            },
            lifecycleProvider
        )
    }

}
