/*
 * Lists collected parks page by page, loads one park's detail and removes a park from the
 * collection, all for ParkingCollectView. Each call goes through the injected ParkingService, held
 * in a field named service, and through execute with a BaseObserver and lifecycleProvider. Every
 * method returns without a request when checkNetWork() fails. None of the onNext overrides here
 * calls super.onNext, so the view gets the data directly.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.presenter.view.ParkingCollectView
import com.zennomex.renmevik.passenger.service.ParkingService
import javax.inject.Inject

class ParkingCollectPresenter @Inject constructor() : BasePresenter<ParkingCollectView>() {

    @Inject
    lateinit var service: ParkingService

    //获取收藏的停车场
    fun getCollectParking(page: Int, limit: Int) {
        if (!checkNetWork())
            return
        // page and limit go to the service unchanged. Nothing here checks their range, so zero or
        // negative values reach the request as given.
        val collectParking = service.getCollectParking(page, limit)
        execute(collectParking,
                object : BaseObserver<List<MapPark>>(mView) {
                    override fun onNext(data: List<MapPark>) {
                        mView?.getCollectList(data)
                    }
                },
                lifecycleProvider)
    }

    //获取停车场详情
    fun requestParkingDetail(parkid: String) {

        if (!checkNetWork())
            return

        // showLoading is called only after the network check passes, so an offline call never
        // starts it. This is the only method in the class that calls it.
        mView?.showLoading()

        val parkingDetails = service.getParkingDetails(parkid)

        execute(parkingDetails,
                object : BaseObserver<ParkDetailBean>(mView) {

                    override fun onNext(data: ParkDetailBean) {
                        mView?.getParkDetail(data)
                    }

                },
                lifecycleProvider)
    }

    //删除收藏的停车场
    fun requestDelParkingCollect(parkId: String) {

        if (!checkNetWork())
            return

        val parkingDetails = service.deleteParkingCollect(parkId)

        execute(parkingDetails,
                object : BaseObserver<Boolean>(mView) {

                    // The returned Boolean is ignored. Any emitted value, true or false, sets the
                    // collect state on the view to false.
                    override fun onNext(data: Boolean) {
                        mView?.showAddCollect(false)
                    }
                },
                lifecycleProvider)

    }
}
