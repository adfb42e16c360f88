/*
 * Requests parking-lot data for a list screen from ParkingService and forwards the results to
 * ParkingListView. Both methods return silently when checkNetWork() fails, then subscribe through
 * execute with a BaseObserver bound to mView and lifecycleProvider. Errors are left to
 * BaseObserver.
 */
package com.zennomex.renmevik.passenger.presenter

import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.presenter.view.ParkingListView
import com.zennomex.renmevik.passenger.service.ParkingService

import javax.inject.Inject

class ParkingListPresenter @Inject constructor() : BasePresenter<ParkingListView>() {
    @Inject
    lateinit var parkingService: ParkingService


    /**
     * Searches around centerPoint within distance, one page at a time. The raw BaseEntity goes to
     * getParkList.
     */
    fun requestParkingList(centerPoint: LatLng, distance: Int, page: Int, pageSize: Int) {
        if (!checkNetWork()) return
        parkingService.getPointCenterForParkingList(centerPoint, distance, page, pageSize)
            .execute(object : BaseObserver<BaseEntity<MapPark>>(mView) {
                override fun onNext(t: BaseEntity<MapPark>) {
                    super.onNext(t)
                    mView?.getParkList(t)
                }
            }, lifecycleProvider)
    }

    fun requestParkingDetail(ckid: String) {
        if (!checkNetWork()) return
        // Loading is shown only after the network check passes, and only for the detail request,
        // not for list paging.
        mView?.showLoading()
        parkingService.getParkingDetails(ckid)
            .execute(object : BaseObserver<ParkDetailBean>(mView) {
                override fun onNext(t: ParkDetailBean) {
                    super.onNext(t)
                    mView?.getParkDetail(t)
                }
            }, lifecycleProvider)
    }
}
