/*
 * Declares the Retrofit endpoints the passenger app calls for nearby vehicles, trips, traffic
 * rules, parking lots and their favourites, notices, hotels and scenic spots, customers,
 * addresses, version checks and file download. Each method pairs an HTTP verb and path with a
 * request class from the protocol package and returns an RxJava Observable of the parsed reply, so
 * a caller builds the request object, calls the method and subscribes. Most replies arrive wrapped
 * in BaseResp, with lists nested as BaseNewEntity, BaseEntity or List. getPlateStateForParking and
 * getCommonList return BaseListEntity unwrapped, getShowAdvert uses BaseResp1, and downLoadFile
 * returns the raw ResponseBody.
 */
package com.zennomex.renmevik.passenger.data.api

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
import com.zennomex.renmevik.user.bean.User

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit generates the implementation, so the Retrofit instance needs an RxJava call adapter for
 * the Observable return types and a converter for the request and reply classes.
 */
interface ParkApi {
    /**
     * CarListReq defaults to page 1 and limit 1000, and the reply is a BaseNewEntity of CarBean
     * inside BaseResp.
     */
    @POST("/app/user/trip/getNearbyVehicles")
    fun getCarList(@Body req:CarListReq): Observable<BaseResp<BaseNewEntity<CarBean>>>

    /**
     * Because of the leading slash, this path and the other /nParkingApi paths resolve from the
     * host root of the base URL, not from any path the base URL carries.
     */
    @POST("/nParkingApi/app/getCityRestrictNo")
    fun getTraffic(@Body req:TrafficReq): Observable<BaseResp<TrafficControlBean>>


    /**
     * The trip is later cancelled through cancelTrip, whose CancelPublishTripReq carries userId,
     * id and serialNo.
     */
    @POST("/app/user/trip/publishTrip")
    fun publishTrip(@Body req: PublishTripReq): Observable<BaseResp<PublishTripBean>>

    /**
     * 取消行程
     */
    @POST("/app/user/trip/cancelTrip")
    fun cancelTrip(@Body req: CancelPublishTripReq): Observable<BaseResp<Boolean>>

    /**
     * 获取个人信息
     */
    @POST("/app/getUserInfoByToken")
    fun getUserPerInfo(): Observable<BaseResp<User>>


    /**
     * 获取服务的era版本
     */
    @POST("/app/version/getNewestVersion")
    fun getNewVision(@Body req: ParkingDetailReq): Observable<BaseResp<VersionBean>>

    /**
     * Posts an OrderReq and expects one PublishTripOrderBean, not a list.
     */
    @POST("/app/user/trip/getUserOngoingItinerary")
    fun getUserOngoingItinerary(@Body req: OrderReq): Observable<BaseResp<PublishTripOrderBean>>

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's own path, so
     * it matches the slash-prefixed paths only when the base URL ends at the host.
     */
    @POST("app/driver/account/driverRegisterOnOff")
    fun getAPPRegister(@Body req: AppOnLineReq): Observable<BaseResp<Boolean>>

    /**
     * NoticeReq is the body for this call, queryNoticeCount, addUserNoticeBo and getCommonList, so
     * any change to it affects all four requests.
     */
    @POST("app/notice/queryLastNoticeInfo")
    fun queryLastNoticeInfo(@Body req: NoticeReq): Observable<BaseResp<NoticeMsgBean>>

    /**
     * The count arrives as BaseResp<Int>.
     */
    @POST("app/notice/queryNoticeCount")
    fun queryNoticeCount(@Body req: NoticeReq): Observable<BaseResp<Int>>

    /*********************附近停车场******************/
    @POST("/nParkingApi/app/getParkingListGetByDistance")
    fun getCenterPointForParkingList(@Body req: ParkingListReq): Observable<BaseResp<BaseEntity<MapPark>>>

    /*
    模糊查询停车场
     */
    @POST("/nParkingApi/app/getParkingInfoByName")
    fun getSearchForParkingList(@Body req: SearchParkListReq): Observable<BaseResp<BaseEntity<MapPark>>>


    /**
     * Shares its path with getCarList but sends a ParkingDetailReq and parses a ParkDetailBean, so
     * editing either path leaves the other unchanged.
     */
    @POST("/app/user/trip/getNearbyVehicles")
    fun getSimpleParkingDetails(@Body req: ParkingDetailReq): Observable<BaseResp<ParkDetailBean>>


    /**
     * HotelReq is also the body for getTourList; only the path and item type differ.
     */
    @POST("app/user/hotel/getList")
    fun getHotelList(@Body req: HotelReq): Observable<BaseResp<BaseNewEntity<HotelBean>>>

    @POST("app/user/scenic/getList")
    fun getTourList(@Body req: HotelReq): Observable<BaseResp<BaseNewEntity<TourBean>>>

    /*
    获取绑定关系属的信息
     */
    @POST("/app/driver/address-book/getListByPhonenum")
    fun getBindCustomerIfon(@Body req: CustomerReq): Observable<BaseResp<CustomerBean>>



    @POST
    fun getPlateStateForParking(@Url url:String="/app/user/trip/getAddrLocationList",
    @Body req: GetLocationReq):Observable<BaseListEntity<AddressBean>>

    /**
     * Relative path, resolved against the base URL's path like getAPPRegister and the notice
     * queries.
     */
    @POST("app/notice/addUserNoticeBo")
    fun addUserNoticeBo(@Body req: NoticeReq): Observable<BaseResp<Boolean>>

    /*
      通知服务中心绑定推送cid
     */
    @POST("/app/updateUserCid")
    fun updateCID(@Body req: UpdateCidReq): Observable<BaseResp<Boolean>>


    /*
    停车场收藏
     */
    @POST("/nParkingApi/app/addStore")
    fun getParkingCollect(@Body req: MyParkingReq): Observable<BaseResp<String>>


    /*
    取消停车场收藏
     */
    @POST("/nParkingApi/app/delStore")
    fun delParkingCollect(@Body req: MyParkingReq): Observable<BaseResp<String>>

    /**
     * 获取收藏的停车场
     */
    @POST("/nParkingApi/app/getStoreList")
    fun getCollectParking(@Body req: UserListReq): Observable<BaseResp<List<MapPark>>>

    /*
    显示广告
     */
    @POST
    fun getShowAdvert(): Observable<BaseResp1<String>>

    /**
     * 获取常用地址列表信息
     */
    @POST("app/user/commonAddr/getCommonAddr")
    fun getCommonList(@Body req: NoticeReq): Observable<BaseListEntity<AddressBean>>

    /**
     * 获取用户绑定的订单客户信息
     */
    @POST("/app/customerManager/getCustomerManagerList")
    fun getCustomers(@Body req: UserListReq): Observable<BaseResp<BaseNewEntity<CustomerBean>>>

    /**
     * 下载文件
     */
    @GET
    fun downLoadFile(@Url url: String): Observable<ResponseBody>
}
