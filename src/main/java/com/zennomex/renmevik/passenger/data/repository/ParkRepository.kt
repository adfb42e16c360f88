/*
 * Most methods here build a request object, create a ParkApi proxy from RetrofitFactory.instance
 * and return that call's Observable for the caller to subscribe to, so nothing is sent inside this
 * class. Requests are built from the method arguments, the global userId extension and
 * Config.APP_VERSION, which falls back to "1.0.0" when null. The methods share no state of their
 * own and can be called in any order. The exception is getShowAdvert, which returns a locally
 * built value. Every other method reaches the server through ParkApi.
 */
package com.zennomex.renmevik.passenger.data.repository

import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.data.net.RetrofitFactory
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.data.protocol.BaseResp1
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.passenger.data.api.ParkApi
import com.zennomex.renmevik.passenger.data.protocol.AppOnLineReq
import com.zennomex.renmevik.passenger.data.protocol.CancelPublishTripReq
import com.zennomex.renmevik.passenger.data.protocol.CarListReq
import com.zennomex.renmevik.passenger.data.protocol.CustomerReq
import com.zennomex.renmevik.passenger.data.protocol.GetLocationReq
import com.zennomex.renmevik.passenger.data.protocol.HotelReq
import com.zennomex.renmevik.passenger.data.protocol.MyParkingReq
import com.zennomex.renmevik.passenger.data.protocol.NoticeReq
import com.zennomex.renmevik.passenger.data.protocol.OrderReq
import com.zennomex.renmevik.passenger.data.protocol.ParkingDetailReq
import com.zennomex.renmevik.passenger.data.protocol.ParkingListReq
import com.zennomex.renmevik.passenger.data.protocol.PublishTripReq
import com.zennomex.renmevik.passenger.data.protocol.SearchParkListReq
import com.zennomex.renmevik.passenger.data.protocol.TrafficReq
import com.zennomex.renmevik.passenger.data.protocol.UpdateCidReq
import com.zennomex.renmevik.passenger.data.protocol.UserListReq
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.model.TrafficControlBean
import com.zennomex.renmevik.provider.ext.userId
import com.zennomex.renmevik.user.bean.User

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.ResponseBody

/**
 * Injectable with an empty constructor and no fields, so each method creates a new ParkApi proxy
 * from the shared RetrofitFactory instance on every call.
 */
class ParkRepository @Inject constructor() {


    /**
     * Calls getUserPerInfo on ParkApi with no arguments and returns its Observable of BaseResp
     * wrapping a User.
     */
    fun getUserPerInfo(token: String): Observable<BaseResp<User>> {
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getUserPerInfo()

    }

    fun getUserOngoingItinerary()
            : Observable<BaseResp<PublishTripOrderBean>> {
        // userId is converted with toLong when the request is built, so a non-numeric id throws
        // right away instead of arriving as an Observable error.
        val ckid2 = userId
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getUserOngoingItinerary(OrderReq(ckid2.toLong(), Config.APP_VERSION ?: "1.0.0"))
    }


    /**
     * The caller builds the whole PublishTripReq, and it is forwarded to ParkApi unchanged.
     */
    fun publishTrip(
        ckid: PublishTripReq
    )
            : Observable<BaseResp<PublishTripBean>> {
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .publishTrip(ckid)
    }

    /**
     * 取消行程
     */
    fun cancelTrip(
        serialNo: String,
        id: String
    )
            : Observable<BaseResp<Boolean>> {
        // The request passes the user id, the trip id, serialNo and the app version, in that
        // order.
        val parkApi = RetrofitFactory.instance.create(ParkApi::class.java)
        // Both userId and the id argument go through toLong, so either one being non-numeric
        // throws before any request is made.
        val ckid2 = userId
        val req = CancelPublishTripReq(
            ckid2.toLong(),
            id.toLong(),
            serialNo,
            Config.APP_VERSION ?: "1.0.0"
        )
        return parkApi.cancelTrip(req)
    }

    /**
     * Requests a fixed first page of at most 100 parks, with latitude placed before longitude as
     * strings; for example (39.9, 116.4) becomes "39.9" and "116.4".
     */
    fun getPointCenterForParking(
        centerPoint: LatLng,
        distance: Int
    ): Observable<BaseResp<BaseEntity<MapPark>>> {
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getCenterPointForParkingList(
                ParkingListReq(
                    centerPoint.latitude.toString(),
                    centerPoint.longitude.toString(), distance, 1, 100
                )
            )
    }

    /**
     * Uses named arguments, so userId and parkId reach their fields whatever the constructor's
     * order; userId is passed as is, without conversion.
     */
    fun getParkingDetails(parkId: String): Observable<BaseResp<ParkDetailBean>> {
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getSimpleParkingDetails(ParkingDetailReq(userId = userId, parkid = parkId))
    }

    /***
     * 根据当前位置获取地址列表
     */
    fun getPlateStateForParking(
        ckid: String
    )
            : Observable<BaseListEntity<AddressBean>> {
        val parkApi = RetrofitFactory.instance.create(ParkApi::class.java)
        // toInt is used here instead of toLong as in the other methods, so an id outside the Int
        // range throws.
        val ckid2 = userId.toInt()
        // getCurrentLat is read twice with !!, so calling this before any location is known throws
        // a NullPointerException.
        val longitude = RenmeVikApp.instance.getCurrentLat()!!.longitude.toString()
        val latitude = RenmeVikApp.instance.getCurrentLat()!!.latitude.toString()
        // The request carries the user id, longitude, latitude and version, in that order, with
        // longitude placed before latitude.
        val appVersion = Config.APP_VERSION ?: "1.0.0"
        // the first parameter keeps its default value
        return parkApi.getPlateStateForParking(
            req = GetLocationReq(
                ckid2,
                longitude,
                latitude,
                appVersion
            )
        )
    }

    /**
     * 获取车辆列表
     */
    fun getCarList(
        longitude: Double, latitude: Double,
        distance: Double
    ): Observable<BaseResp<BaseNewEntity<CarBean>>> {
        // Unlike ParkingListReq, CarListReq gets raw Doubles with longitude first, then latitude,
        // then distance.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getCarList(CarListReq(longitude, latitude, distance))
    }

    /**
     * 获取景区列表
     */
    fun getTourList(
        latNow: Double,
        lngNow: Double,
        latTarget: Double,
        lngTarget: Double,
        distance: Double,
        scenicTypes: String,
        openStates: String,
        chargeModes: String,
        hotelType: String,
        page: Int,
        limit: Int
    ): Observable<BaseResp<BaseNewEntity<TourBean>>> {
        // distance is listed fifth among the parameters but is the last argument to HotelReq,
        // after page and limit.
        val ckid2 = userId
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getTourList(
                HotelReq(
                    ckid2.toLong(),
                    Config.APP_VERSION ?: "1.0.0",
                    latNow,
                    lngNow,
                    latTarget,
                    lngTarget,
                    scenicTypes,
                    openStates,
                    chargeModes,
                    hotelType,
                    page,
                    limit,
                    distance

                )
            )
    }

    /**
     * 获取酒店列表
     */
    fun getHotelList(
        latNow: Double,
        lngNow: Double,
        latTarget: Double,
        lngTarget: Double,
        distance: Double,
        scenicTypes: String,
        openStates: String,
        chargeModes: String,
        hotelType: String,
        page: Int,
        limit: Int
    ): Observable<BaseResp<BaseNewEntity<HotelBean>>> {
        // Builds the same HotelReq as getTourList from the same arguments; only the ParkApi
        // endpoint and the result type differ.
        val ckid2 = userId
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getHotelList(
                HotelReq(
                    ckid2.toLong(),
                    Config.APP_VERSION ?: "1.0.0",
                    latNow,
                    lngNow,
                    latTarget,
                    lngTarget,
                    scenicTypes,
                    openStates,
                    chargeModes,
                    hotelType,
                    page,
                    limit,
                    distance

                )
            )
    }

    /**
     * 获取常用地址列表
     */
    fun getCommonList()
            : Observable<BaseListEntity<AddressBean>> {
        // The NoticeReq second field is an empty string here, whereas the notice queries below
        // send "1".
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getCommonList(
                NoticeReq(userId.toLong(), "")
            )
    }

    fun getPointCenterForParkingList(
        centerPoint: LatLng,
        distance: Int,
        page: Int,
        limit: Int
    ): Observable<BaseResp<BaseEntity<MapPark>>> {
        // Same endpoint and latitude-first string layout as getPointCenterForParking, but with
        // caller-chosen page and limit instead of 1 and 100.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getCenterPointForParkingList(
                ParkingListReq(
                    centerPoint.latitude.toString(),
                    centerPoint.longitude.toString(), distance, page, limit
                )
            )
    }

    /**
     * 获取绑定的车主信息
     */
    fun getBindCustomerIfon(phonenum: String): Observable<BaseResp<CustomerBean>> {
        // The request carries only the app version and the phone number, with no user id.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getBindCustomerIfon(
                CustomerReq(Config.APP_VERSION ?: "1.0.0", phonenum)
            )
    }

    fun getCustomers(): Observable<BaseResp<BaseNewEntity<CustomerBean>>> {
        // Sends an empty first field with 1, then asks for page 1 with limit 100, so only that
        // first page is requested.
        return RetrofitFactory.instance.create(ParkApi::class.java).getCustomers(
            UserListReq("", 1, 1, 100)
        )

    }

    // 搜索停车场 列表
    fun getSearchForParkingList(
        title: String,
        centerPoint: LatLng?,
        page: Int,
        limit: Int
    ): Observable<BaseResp<BaseEntity<MapPark>>> {
        // centerPoint may be null; in that case centerPoint?.latitude.toString() yields the text
        // "null", so the server receives "null" for both coordinates.
        val parkApi = RetrofitFactory.instance.create(ParkApi::class.java)
        val req = SearchParkListReq(
            title,
            centerPoint?.latitude.toString(),
            centerPoint?.longitude.toString(),
            page, limit
        )
        return parkApi.getSearchForParkingList(req)
    }

    /**
     * 获取版本更新信息
     */
    fun getNewVision(): Observable<BaseResp<VersionBean>> {
        // ParkingDetailReq gets the version and userId positionally here, while getParkingDetails
        // fills the same type by name.
        return RetrofitFactory.instance.create(ParkApi::class.java).getNewVision(
            ParkingDetailReq(Config.APP_VERSION ?: "1.0.0", userId)
        )
    }

    /**
     * 上传推送cid到服务器
     */
    fun updateCID(cid: String): Observable<BaseResp<Boolean>> {
        // userId goes through toLong before the cid is attached, so a non-numeric id throws before
        // the upload.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .updateCID(UpdateCidReq(userId.toLong(), cid))
    }

    /**
     * 查询消息通知数量
     */

    fun queryNoticeCount(): Observable<BaseResp<Int>> {
        // The count, last-notice and mark-read calls send the identical NoticeReq of the user id
        // and "1", and differ only in the ParkApi method.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .queryNoticeCount(
                NoticeReq(userId.toLong(), "1")
            )
    }

    /***
     * 获取最后一条的 消息内容
     */

    fun queryLastNoticeInfo()
            : Observable<BaseResp<NoticeMsgBean>> {
        // Same NoticeReq as queryNoticeCount, sent to a different endpoint whose response body is
        // a NoticeMsgBean.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .queryLastNoticeInfo(
                NoticeReq(userId.toLong(), "1")
            )
    }

    /**
     * 用户设置消息为已读
     */
    fun addUserNoticeBo(): Observable<BaseResp<Boolean>> {
        // Same request again, with a Boolean result.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .addUserNoticeBo(
                NoticeReq(userId.toLong(), "1")
            )
    }

    /***
     * APP上线接口
     */
    fun getAPPRegister(): Observable<BaseResp<Boolean>> {
        // The request holds only the constant 0 and no user or version data.
        return RetrofitFactory.instance.create(ParkApi::class.java)
            .getAPPRegister(
                AppOnLineReq(0));
    }

    /***
     * 获取广告
     */
    fun getShowAdvert()
            : Observable<BaseResp1<String>> {
        // No network call is made; Observable.just emits this one BaseResp1 to each subscriber and
        // then completes.
        return Observable.just(BaseResp1(2, "", ""))
    }

    /***
     * 下载文件
     */
    fun downLoadFile(url: String): Observable<ResponseBody> {
        // The url is handed to ParkApi unchanged, and the result is the raw ResponseBody, which
        // the caller reads.
        return RetrofitFactory.instance.create(ParkApi::class.java).downLoadFile(url)
    }

    /***
     * 获取各城市 限行数据
     */
    fun getTraffic(city: String): Observable<BaseResp<TrafficControlBean>> {
        // Only the city string is sent, with no user id or version.
        return RetrofitFactory.instance.create(ParkApi::class.java).getTraffic(
            TrafficReq(city)
        )
    }


    /***
     * 获取我的停车场
     */
    fun getCollectParking(page: Int, limit: Int): Observable<BaseResp<List<MapPark>>> {
        // Same UserListReq shape as getCustomers, but with the current userId and the caller's
        // paging, and the body is a plain List of MapPark.
        return RetrofitFactory.instance.create(ParkApi::class.java).getCollectParking(
            UserListReq(userId, 1, page, limit)
        )
    }

    fun getParkingCollect(parkId: String): Observable<BaseResp<String>> {
        // Sends the same MyParkingReq of userId and parkId as deleteParkingCollect; only the
        // endpoint distinguishes adding from removing.
        return RetrofitFactory.instance.create(ParkApi::class.java).getParkingCollect(
            MyParkingReq(userId, parkId)
        )
    }

    fun deleteParkingCollect(parkId: String): Observable<BaseResp<String>> {
        // Mirrors getParkingCollect with the same request, routed to delParkingCollect.
        return RetrofitFactory.instance.create(ParkApi::class.java).delParkingCollect(
            MyParkingReq(userId, parkId)
        )
    }






}
