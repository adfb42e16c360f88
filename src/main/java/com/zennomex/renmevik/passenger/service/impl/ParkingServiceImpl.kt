/*
 * Implements ParkingService by forwarding each call to the injected ParkRepository with its
 * arguments unchanged. Most results pass through the convert or convertBoolean extensions to reach
 * the type the interface promises. The rest hand back the repository Observable untouched, because
 * the interface already names the repository's wrapper type. getShowAdvert maps each response to
 * its data field, and getAdMessage builds a fixed value without touching the repository. The only
 * state is parkRepository, which must be injected before any method runs.
 */
package com.zennomex.renmevik.passenger.service.impl

import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.base.ext.convertBoolean
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.passenger.bean.AdMessageBean
import com.zennomex.renmevik.passenger.data.protocol.PublishTripReq
import com.zennomex.renmevik.passenger.data.repository.ParkRepository
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.model.TrafficControlBean
import com.zennomex.renmevik.passenger.service.ParkingService
import com.zennomex.renmevik.user.bean.User
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.ResponseBody

class ParkingServiceImpl @Inject constructor() : ParkingService {

    /**
     * lateinit with field injection: on an instance created by hand with ParkingServiceImpl(), the
     * first method call throws UninitializedPropertyAccessException because parkRepository was
     * never set.
     */
    @Inject
    lateinit var parkRepository: ParkRepository

    override fun getUserPerInfo(token: String): Observable<User> {
        // convert adapts the repository response to the User type the interface promises; the same
        // imported extension serves every convert call in this class.
        return parkRepository.getUserPerInfo(token).convert()
    }

    override fun getUserOngoingItinerary(): Observable<BaseResp<PublishTripOrderBean>> {
        // No convert here: the repository Observable already has the BaseResp type, so the wrapper
        // reaches the caller as the repository emitted it.
        return parkRepository.getUserOngoingItinerary()
    }

    override fun publishTrip(ckid: PublishTripReq): Observable<PublishTripBean> {
        return parkRepository.publishTrip(ckid).convert()
    }

    override fun cancelTrip(serialNo: String, id: String): Observable<Boolean> {
        return parkRepository.cancelTrip(serialNo, id).convert()
    }

    override fun getPointCenterForParking(
        centerPoint: LatLng,
        distance: Int
    ): Observable<BaseEntity<MapPark>> {
        return parkRepository.getPointCenterForParking(centerPoint, distance).convert()
    }

    override fun getParkingDetails(parkId: String): Observable<ParkDetailBean> {
        return parkRepository.getParkingDetails(parkId).convert()
    }

    override fun getPlateStateForParking(ckid: String): Observable<BaseListEntity<AddressBean>> {
        return parkRepository.getPlateStateForParking(ckid)
    }

    override fun getNearbyVehicles(
        longitude: Double,
        latitude: Double,
        distance: Double
    ): Observable<BaseNewEntity<CarBean>> {
        // The repository method is named getCarList; longitude, latitude and distance are passed
        // in the same order they arrive.
        return parkRepository.getCarList(longitude,latitude, distance).convert()
    }

    override fun getTourList(
        latNow: Double, lngNow: Double, latTarget: Double, lngTarget: Double, distance: Double, scenicTypes: String, openStates: String, chargeModes: String, hotelType: String, page: Int, limit: Int
    ): Observable<BaseNewEntity<TourBean>>   {
        // Eleven arguments are forwarded by position, in declaration order. Several neighbours
        // share the type Double or String, so reordering either signature would still compile but
        // would silently swap values.
        return parkRepository.getTourList(latNow, lngNow, latTarget, lngTarget, distance, scenicTypes, openStates, chargeModes, hotelType, page, limit).convert()
    }

    override fun getHotelList(
        latNow: Double, lngNow: Double, latTarget: Double, lngTarget: Double, distance: Double, scenicTypes: String, openStates: String, chargeModes: String, hotelType: String, page: Int, limit: Int
    ): Observable<BaseNewEntity<HotelBean>> {
        return parkRepository.getHotelList(latNow, lngNow, latTarget, lngTarget, distance, scenicTypes, openStates, chargeModes, hotelType, page, limit).convert()
    }

    override fun getCommonList(): Observable<BaseListEntity<AddressBean>> {
        return parkRepository.getCommonList()
    }

    override fun getPointCenterForParkingList(
        centerPoint: LatLng, distance: Int, pageNo: Int,
        pageSize: Int
    ): Observable<BaseEntity<MapPark>> {
        return parkRepository.getPointCenterForParkingList(
            centerPoint,
            distance,
            pageNo,
            pageSize
        )
            .convert()
    }

    override fun getSearchForParkingList(
        title: String, centerPoint: LatLng?, pageNo: Int,
        pageSize: Int
    ): Observable<BaseEntity<MapPark>> {
        // centerPoint may be null and is forwarded without a check, so the repository receives the
        // null as is.
        return parkRepository.getSearchForParkingList(
            title,
            centerPoint,
            pageNo,
            pageSize
        ).convert()
    }

    override fun getNewVision(): Observable<VersionBean> {
        return parkRepository.getNewVision().convert()
    }

    override fun updateCID(cid: String): Observable<Boolean> {
        return parkRepository.updateCID(cid).convert()
    }

    override fun queryNoticeCount(): Observable<Int> {
        return parkRepository.queryNoticeCount().convert()
    }

    override fun queryLastNoticeInfo(): Observable<BaseResp<NoticeMsgBean>> {
        return parkRepository.queryLastNoticeInfo()
    }

    override fun addUserNoticeBo(): Observable<Boolean> {
        return parkRepository.addUserNoticeBo().convert()
    }

    override fun getAPPRegister(): Observable<Boolean> {
        return parkRepository.getAPPRegister().convert()
    }

    override fun getShowAdvert(): Observable<String> {
        // The payload is emitted whatever the result code is
        return parkRepository.getShowAdvert()
            .flatMap { it ->
                if (it.resultcode == 1) {
                    // flatMap wraps the data of each response in a one-item Observable, so every
                    // upstream response produces exactly one emission.
                    Observable.just(it.data)
                } else {
                    Observable.just(it.data)
                }
            }
    }

    override fun getAdMessage(): Observable<AdMessageBean> {
        // Built locally from fixed values with no repository call; every subscriber gets the same
        // single AdMessageBean, followed by completion.
        return Observable.just(
            AdMessageBean(
                3,
                "http://images.example/imgs/P190415095923824.png",
                "http://www.baidu.com"
            )
        )
    }

    override fun downLoadFile(url: String): Observable<ResponseBody> {
        // The ResponseBody is passed through unconverted; reading it and closing it are left to
        // the subscriber.
        return parkRepository.downLoadFile(url)
    }

    override fun getTraffic(city: String): Observable<TrafficControlBean> {
        return parkRepository.getTraffic(city).convert()
    }

    override fun getCollectParking(page: Int, limit: Int): Observable<List<MapPark>> {
        return parkRepository.getCollectParking(page, limit).convert()
    }

    override fun requestParkingCollect(parkId: String): Observable<Boolean> {
        // Calls the repository's getParkingCollect and maps its result through convertBoolean, the
        // same adapter deleteParkingCollect uses.
        return parkRepository.getParkingCollect(parkId).convertBoolean()
    }

    override fun deleteParkingCollect(parkId: String): Observable<Boolean> {
        return parkRepository.deleteParkingCollect(parkId).convertBoolean()
    }

    override fun getBindCustomerIfon(phonenum: String): Observable<BaseResp<CustomerBean>> {
        // Returned raw as BaseResp, while getCustomers below goes through convert, so the two
        // customer calls reach callers in different shapes.
        return parkRepository.getBindCustomerIfon(phonenum)
    }

    override fun getCustomers(): Observable<BaseNewEntity<CustomerBean>> {
        return parkRepository.getCustomers().convert()
    }

}
