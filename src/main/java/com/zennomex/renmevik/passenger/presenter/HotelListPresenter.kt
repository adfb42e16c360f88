/*
 * Fetches pages of nearby hotels or scenic spots for a HotelListView. It passes the caller's
 * coordinates, filter strings and paging values to the injected ParkingService. Each method checks
 * the network first. It then subscribes a BaseObserver through execute with lifecycleProvider and
 * hands the BaseNewEntity to the matching view callback. parkingService is field-injected, so the
 * injector must set it before either method is called.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.presenter.view.HotelListView
import com.zennomex.renmevik.passenger.service.ParkingService

import javax.inject.Inject

/**
 * 酒店或景点
 */
class HotelListPresenter @Inject constructor() : BasePresenter<HotelListView>() {

    //服务类对象
    @Inject
    lateinit var parkingService: ParkingService

    /**
     * 获取酒店列表
     * @param latNow
     * @param lngNow
     * @param latTarget
     * @param lngTarget
     * @param scenicTypes
     * @param openStates
     * @param chargeModes
     * @param hotelType
     * @param page
     */
    fun getHotelList(latNow: Double, lngNow: Double, latTarget: Double, lngTarget: Double, scenicTypes: String, openStates: String, chargeModes: String, hotelType: String, page: Int, pageSize: Int) {
        // With no network the method returns quietly: no request is made and the view gets no
        // callback from here.
        if (!checkNetWork())
                return

        // The literal 5E7 is always sent in the slot after lngTarget, so callers cannot set that
        // argument.
        parkingService.getHotelList(latNow, lngNow, latTarget, lngTarget, 5E7, scenicTypes, openStates, chargeModes, hotelType, page, pageSize).execute(object : BaseObserver<BaseNewEntity<HotelBean>>(mView) {
            override fun onNext(t: BaseNewEntity<HotelBean>) {
                // super.onNext runs before the view update, so the base observer's own handling
                // comes first.
                super.onNext(t)
                // The ?. call skips delivery if mView is null when the response arrives.
                mView?.getHotelList(t)
            }
        }, lifecycleProvider)
    }




/**
 * 获取景区列表
 * @param latNow
 * @param lngNow
 * @param latTarget
 * @param lngTarget
 * @param scenicTypes
 * @param openStates
 * @param chargeModes
 * @param hotelType
 * @param page
 */
    fun getTourList(latNow: Double, lngNow: Double, latTarget: Double, lngTarget: Double, scenicTypes: String, openStates: String, chargeModes: String, hotelType: String, page: Int, pageSize: Int) {
        if (!checkNetWork())
            return
        // Same request shape as getHotelList, with the same fixed 5E7. It calls getTourList and
        // yields TourBean entities.
        parkingService.getTourList(latNow, lngNow, latTarget, lngTarget, 5E7, scenicTypes, openStates, chargeModes, hotelType, page, pageSize).execute(object : BaseObserver<BaseNewEntity<TourBean>>(mView) {
            override fun onNext(t: BaseNewEntity<TourBean>) {
                super.onNext(t)
                mView?.getTourList(t)
            }
        }, lifecycleProvider)
    }


}
