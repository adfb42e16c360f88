/*
 * Fetches data for a parking-related screen through ParkingService and hands each result to the
 * attached ParkingContentView. Every public method follows the same path. It returns silently when
 * checkNetWork() fails, subscribes to the service call with execute using a BaseObserver built
 * around mView and the presenter's lifecycleProvider, then forwards the response to one view
 * callback in onNext. The view is read through the nullable mView at callback time, so a result
 * that arrives while no view is attached is dropped. Four methods also route failures to
 * getPlateError, and the rest leave errors to BaseObserver.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.presenter.view.ParkingContentView
import com.zennomex.renmevik.passenger.service.ParkingService
import com.zennomex.renmevik.provider.ext.userPhone
import com.zennomex.renmevik.provider.ext.userPhoneEare

import javax.inject.Inject

class ParkingContentPresenter @Inject constructor() : BasePresenter<ParkingContentView>() {
    /**
     * Filled by the injector after construction. As a lateinit property, calling any request
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var parkingService: ParkingService

    /**
     * Loads the address list for userId through getPlateStateForParking and reports it through
     * getPlateList.
     */
    fun getAddrLocationList(userId: String) {
        if (!checkNetWork()) return
        parkingService.getPlateStateForParking(userId)
            .execute(object : BaseObserver<BaseListEntity<AddressBean>>(mView) {
                override fun onNext(t: BaseListEntity<AddressBean>) {
                    super.onNext(t)
                    mView?.getPlateList(t)
                }

                // super.onError runs first so BaseObserver's shared handling still applies. The
                // message is embedded in a string template, so a throwable with a null message
                // reaches the view as the text "null".
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.getPlateError("${e.message}")
                }
            }, lifecycleProvider)
    }

    /**
     * Passes the coordinates and search distance through unchanged. The result goes to getCarList,
     * while failures reuse getPlateError.
     */
    fun getNearbyVehicles(longitude: Double, latitude: Double, distance: Double) {
        if (!checkNetWork()) return
        parkingService.getNearbyVehicles(longitude, latitude, distance)
            .execute(object : BaseObserver<BaseNewEntity<CarBean>>(mView) {
                override fun onNext(t: BaseNewEntity<CarBean>) {
                    super.onNext(t)
                    mView?.getCarList(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.getPlateError("${e.message}")
                }
            }, lifecycleProvider)
    }

    /**
     * Takes no arguments, so the service decides which user's trip is returned. The view receives
     * the whole BaseResp wrapper, not only the trip.
     */
    fun getUserOngoingItinerary() {
        if (!checkNetWork()) return
        parkingService.getUserOngoingItinerary()
            .execute(object : BaseObserver<BaseResp<PublishTripOrderBean>>(mView) {
                override fun onNext(t: BaseResp<PublishTripOrderBean>) {
                    super.onNext(t)
                    mView?.getUserOngoingItinerary(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.getPlateError("${e.message}")
                }
            }, lifecycleProvider)
    }

    fun getCustmorInfo() {
        if (!checkNetWork()) return
        // The lookup key is the two user-phone extension values joined with no separator, so the
        // parts "a" and "b" become "ab".
        parkingService.getBindCustomerIfon("${userPhoneEare}${userPhone}")
            .execute(object : BaseObserver<BaseResp<CustomerBean>>(mView) {
                override fun onNext(t: BaseResp<CustomerBean>) {
                    super.onNext(t)
                    mView?.getCustoInfo(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.getPlateError("${e.message}")
                }
            }, lifecycleProvider)
    }

    /**
     * There is no onError override here, so a failed count reaches the view only through
     * BaseObserver's own handling.
     */
    fun queryNoticeCount() {
        if (!checkNetWork()) return
        parkingService.queryNoticeCount()
            .execute(object : BaseObserver<Int>(mView) {
                override fun onNext(t: Int) {
                    super.onNext(t)
                    mView?.queryNoticeCount(t)
                }
            }, lifecycleProvider)
    }

    fun getAPPRegister() {
        if (!checkNetWork()) return
        parkingService.getAPPRegister()
            .execute(object : BaseObserver<Boolean>(mView) {
                // Unlike the other handlers, this one skips super.onNext and passes the flag
                // straight to getApp.
                override fun onNext(t: Boolean) {
                    mView?.getApp(t)
                }
            }, lifecycleProvider)
    }


    /**
     * Success goes to getNoticeMsgBeanInfo. Errors, as with the count query, are left to
     * BaseObserver.
     */
    fun queryLastNoticeInfo() {
        if (!checkNetWork()) return
        parkingService.queryLastNoticeInfo()
            .execute(object : BaseObserver<BaseResp<NoticeMsgBean>>(mView) {
                override fun onNext(t: BaseResp<NoticeMsgBean>) {
                    super.onNext(t)
                    mView?.getNoticeMsgBeanInfo(t)
                }

            }, lifecycleProvider)
    }

    /**
     * The ten caller parameters are passed in order, with the fixed value 50000000.0 inserted as
     * the fifth argument between the target coordinates and the filter strings. page and pageSize
     * go straight through.
     */
    fun getHotelList(
        latNow: Double,
        lngNow: Double,
        latTarget: Double,
        lngTarget: Double,
        scenicTypes: String,
        openStates: String,
        chargeModes: String,
        hotelType: String,
        page: Int,
        pageSize: Int
    ) {
        if (!checkNetWork()) return
        parkingService.getHotelList(
            latNow,
            lngNow,
            latTarget,
            lngTarget,
            50000000.0,
            scenicTypes,
            openStates,
            chargeModes,
            hotelType,
            page,
            pageSize
        )
            .execute(object : BaseObserver<BaseNewEntity<HotelBean>>(mView) {
                override fun onNext(t: BaseNewEntity<HotelBean>) {
                    super.onNext(t)
                    mView?.getHotelList(t)
                }
            }, lifecycleProvider)
    }

    /**
     * Same request shape as getHotelList, including the fixed fifth argument, but it uses the
     * service's tour call and the getTourList callback. hotelType is still forwarded under that
     * name.
     */
    fun getTourList(
        latNow: Double,
        lngNow: Double,
        latTarget: Double,
        lngTarget: Double,
        scenicTypes: String,
        openStates: String,
        chargeModes: String,
        hotelType: String,
        page: Int,
        pageSize: Int
    ) {
        if (!checkNetWork()) return
        parkingService.getTourList(
            latNow,
            lngNow,
            latTarget,
            lngTarget,
            50000000.0,
            scenicTypes,
            openStates,
            chargeModes,
            hotelType,
            page,
            pageSize
        )
            .execute(object : BaseObserver<BaseNewEntity<TourBean>>(mView) {
                override fun onNext(t: BaseNewEntity<TourBean>) {
                    super.onNext(t)
                    mView?.getTourList(t)
                }
            }, lifecycleProvider)
    }
}
