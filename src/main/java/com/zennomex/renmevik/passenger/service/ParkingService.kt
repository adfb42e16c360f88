/*
 * Declares the passenger-side calls for parking lookups, trips, notices, adverts, traffic, saved
 * parks, nearby vehicles, tours, hotels and customers, each returning an RxJava Observable. Some
 * methods promise a plain model or primitive while others promise a wrapper such as BaseResp,
 * BaseEntity, BaseListEntity or BaseNewEntity, so callers differ in whether they unwrap the
 * response themselves. The interface holds no state, and none of its methods depends on another
 * having been called first.
 */
package com.zennomex.renmevik.passenger.service

import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.passenger.bean.AdMessageBean
import com.zennomex.renmevik.passenger.data.protocol.PublishTripReq
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.model.TrafficControlBean
import com.zennomex.renmevik.user.bean.User
import io.reactivex.Observable
import okhttp3.ResponseBody

interface ParkingService {
    fun getUserPerInfo(token: String): Observable<User>
    /**
     * Takes no token, unlike getUserPerInfo, and keeps the BaseResp wrapper, so the caller
     * inspects the response itself.
     */
    fun getUserOngoingItinerary(): Observable<BaseResp<PublishTripOrderBean>>

    fun publishTrip(ckid: PublishTripReq): Observable<PublishTripBean>
    fun cancelTrip(serialNo: String, id: String): Observable<Boolean>
    /**
     * An unpaged query around centerPoint; getPointCenterForParkingList takes the same centre and
     * distance plus pageNo and pageSize.
     */
    fun getPointCenterForParking(
        centerPoint: LatLng,
        distance: Int
    ): Observable<BaseEntity<MapPark>>

    fun getPointCenterForParkingList(
        centerPoint: LatLng, distance: Int, pageNo: Int,
        pageSize: Int
    ): Observable<BaseEntity<MapPark>>


    fun getParkingDetails(parkId: String): Observable<ParkDetailBean>
    fun getPlateStateForParking(ckid: String): Observable<BaseListEntity<AddressBean>>
    /**
     * Here centerPoint is nullable, unlike the other parking queries, so a title search can be
     * made without a location.
     */
    fun getSearchForParkingList(
        title: String, centerPoint: LatLng?, pageNo: Int,
        pageSize: Int
    ): Observable<BaseEntity<MapPark>>

    fun getNewVision(): Observable<VersionBean>
    fun updateCID(cid: String): Observable<Boolean>
    fun queryNoticeCount(): Observable<Int>
    fun queryLastNoticeInfo(): Observable<BaseResp<NoticeMsgBean>>
    fun addUserNoticeBo(): Observable<Boolean>
    fun getAPPRegister(): Observable<Boolean>
    fun getShowAdvert(): Observable<String>

    fun getAdMessage(): Observable<AdMessageBean>

    /**
     * Yields the raw OkHttp ResponseBody, so the subscriber reads the bytes and closes the body.
     */
    fun downLoadFile(url: String): Observable<ResponseBody>

    fun getTraffic(city: String): Observable<TrafficControlBean>
    /**
     * Returns a plain List rather than a wrapper entity, paged by page and limit.
     */
    fun getCollectParking(page: Int, limit: Int): Observable<List<MapPark>>
    fun requestParkingCollect(parkId: String): Observable<Boolean>
    fun deleteParkingCollect(parkId: String): Observable<Boolean>

    fun getBindCustomerIfon(phonenum: String): Observable<BaseResp<CustomerBean>>

    /**
     * Coordinates arrive as separate Doubles, longitude first, rather than as a LatLng.
     */
    fun getNearbyVehicles(
        longitude: Double,
        latitude: Double,
        distance: Double
    ): Observable<BaseNewEntity<CarBean>>

    /**
     * getTourList and getHotelList share the same eleven parameters: current and target
     * coordinates, a distance, four filter strings, then page and limit.
     */
    fun getTourList(
        latNow: Double, lngNow: Double, latTarget: Double, lngTarget: Double, distance: Double, scenicTypes: String, openStates: String, chargeModes: String, hotelType: String, page: Int, limit: Int
    ): Observable<BaseNewEntity<TourBean>>

    fun getHotelList(
        latNow: Double, lngNow: Double, latTarget: Double, lngTarget: Double, distance: Double, scenicTypes: String, openStates: String, chargeModes: String, hotelType: String, page: Int, limit: Int
    ): Observable<BaseNewEntity<HotelBean>>

    fun getCommonList(): Observable<BaseListEntity<AddressBean>>

    fun getCustomers(): Observable<BaseNewEntity<CustomerBean>>
}
