/*
 * Declares the Retrofit endpoints for vehicles, parking payment records, reports and evaluations.
 * Each method POSTs its request object as the body to a path under /nParkingApi/app/. It returns
 * an RxJava Observable of BaseResp wrapping the typed payload, and the request is sent only when a
 * caller subscribes. Paged lists come back as BaseEntity, driven by the page and limit fields of
 * FinishOrderReq or UserListReq. Bind, unbind, delete, report, cancel and evaluate calls return a
 * String payload, except deleteParkingEvaluate.
 */
package com.zennomex.renmevik.park.manager.data.api

import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.data.protocol.UserReq
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.bean.CarBean
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.data.protocol.BindCarReq
import com.zennomex.renmevik.park.manager.data.protocol.DeleteByIdReq
import com.zennomex.renmevik.park.manager.data.protocol.FinishOrderReq
import com.zennomex.renmevik.park.manager.data.protocol.ParkEvaluateReq
import com.zennomex.renmevik.park.manager.data.protocol.ParkOrderReq
import com.zennomex.renmevik.park.manager.data.protocol.ReportReq
import com.zennomex.renmevik.park.manager.data.protocol.UnReportReq
import com.zennomex.renmevik.park.manager.data.protocol.UserListReq
import com.zennomex.renmevik.park.manager.data.protocol.VehicleDetailReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations, so changing a path or a
 * body type here changes the request sent over the wire.
 */
interface ParkManagerApi {

    /**
     * Uses the same getCarList path and UserReq body as getBindCarList. The same response is
     * decoded into CarBean here and into BindCarBean there, so both beans must match its fields.
     */
    @POST("/nParkingApi/app/getCarList")
    fun getVehicleList(@Body userReq: UserReq): Observable<BaseResp<List<CarBean>>>

    /**
     * The parameter is a whole VehicleDetailReq, not only a plate number. getArrearsList sends the
     * same request type to its own path.
     */
    @POST("/nParkingApi/app/getParkingFee")
    fun getVehicleDetail(@Body carNo: VehicleDetailReq): Observable<BaseResp<VehicleOrderBean>>

    //    获取用户绑定车辆列表
    @POST("/nParkingApi/app/getCarList")
    fun getBindCarList(@Body carReq: UserReq): Observable<BaseResp<List<BindCarBean>>>

    //    用户绑定车辆
    @POST("/nParkingApi/app/bindCar")
    fun getBindCarResult(@Body carReq: BindCarReq): Observable<BaseResp<String>>


    //    用户绑定行驶证
    @POST("/nParkingApi/app/bindLicense")
    fun getBindLicenseResult(@Body carReq: BindCarReq): Observable<BaseResp<String>>


//    获取缴费记录列表
    @POST("/nParkingApi/app/getMyParkingRecordListByPage")
    fun startParkingRecordListByPage(@Body finishOrderReq: FinishOrderReq): Observable<BaseResp<BaseEntity<ParkingOrderBean>>>

//    获取缴费记录详情
    @POST("/nParkingApi/app/getMyParkingRecordDetail")
    fun getParkingDetailBySerialno(@Body parkOrderReq: ParkOrderReq): Observable<BaseResp<ParkingRecordDetail>>

    //    获取欠费列表
    @POST("/nParkingApi/app/getNoPayListByCarNo")
    fun getArrearsList(@Body carNo: VehicleDetailReq): Observable<BaseResp<ArrearsListBean>>


    //    用户解绑车辆
    @POST("/nParkingApi/app/unbindCar")
    fun unBindCar(@Body carReq: BindCarReq): Observable<BaseResp<String>>

    //    删除停车记录
    @POST("/nParkingApi/app/delMyParkingRecord")
    fun deleteItemParkingRecord(@Body parkOrderReq: ParkOrderReq): Observable<BaseResp<String>>

    //    上报
    @POST("/nParkingApi/app/report")
    fun getCommitReport(@Body reportReq: ReportReq): Observable<BaseResp<String>>

    //    获取上报列表
    @POST("/nParkingApi/app/getReportListByUser")
    fun getParkingReportListResult(@Body req: UserListReq): Observable<BaseResp<BaseEntity<ParkingReportBean>>>


    //    取消上报
    @POST("/nParkingApi/app/cancelReport")
    fun getCancelReportResult(@Body req: UnReportReq): Observable<BaseResp<String>>

    //    评价
    @POST("/nParkingApi/app/parkingEvaluation")
    fun getEvaluateResult(@Body req: ParkEvaluateReq): Observable<BaseResp<String>>

    //    获取评价列表
    @POST("/nParkingApi/app/getMyEvaluationListByPage")
    fun getParkingEvaluateList(@Body userListReq: UserListReq): Observable<BaseResp<BaseEntity<ParkingEvaluateBean>>>

    /**
     * The payload is declared as Any, so callers get typed access only to the BaseResp wrapper.
     */
    @POST("/nParkingApi/app/delEvaluation")
    fun deleteParkingEvaluate(@Body deleteByIdReq: DeleteByIdReq): Observable<BaseResp<Any>>


}
