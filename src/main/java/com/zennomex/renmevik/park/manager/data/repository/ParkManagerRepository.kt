/*
 * Wraps the park-manager network endpoints as RxJava Observables. Each method builds a request
 * object and creates the ParkManagerApi service through RetrofitFactory.instance on every call. It
 * returns the Observable without subscribing, so the caller decides when the request runs. Most
 * methods read the current user id from the userId extension at call time and put it in the
 * request. The repository itself keeps no state.
 */
package com.zennomex.renmevik.park.manager.data.repository

import com.zennomex.renmevik.base.data.net.RetrofitFactory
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
import com.zennomex.renmevik.park.manager.data.api.ParkManagerApi
import com.zennomex.renmevik.park.manager.data.protocol.BindCarReq
import com.zennomex.renmevik.park.manager.data.protocol.DeleteByIdReq
import com.zennomex.renmevik.park.manager.data.protocol.FinishOrderReq
import com.zennomex.renmevik.park.manager.data.protocol.ParkEvaluateReq
import com.zennomex.renmevik.park.manager.data.protocol.ParkOrderReq
import com.zennomex.renmevik.park.manager.data.protocol.ReportReq
import com.zennomex.renmevik.park.manager.data.protocol.UnReportReq
import com.zennomex.renmevik.park.manager.data.protocol.UserListReq
import com.zennomex.renmevik.park.manager.data.protocol.VehicleDetailReq
import com.zennomex.renmevik.provider.ext.userId

import io.reactivex.Observable

import javax.inject.Inject

class ParkManagerRepository @Inject constructor() {

    //获取车辆实时预览详情
    fun getVehicleDetail(carNo: String): Observable<BaseResp<VehicleOrderBean>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getVehicleDetail(VehicleDetailReq(carNo))

    //获取绑定车辆列表
    fun getVehicleList(): Observable<BaseResp<List<CarBean>>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getVehicleList(UserReq(userId))

    //获取车辆欠费金额列表
    fun getArrearsList(
        carNo: String, serialno: String
    ): Observable<BaseResp<ArrearsListBean>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getArrearsList(VehicleDetailReq(carNo, serialno))

    //绑定车辆
    fun bindCar(carNumber: String, license: String): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getBindCarResult(BindCarReq(userId, carNumber, license))

    //绑定车牌类型
    fun bindLicense(carNumber: String, license: String): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getBindLicenseResult(BindCarReq(userId, carNumber, license))


    /**
     * Sends the same UserReq(userId) as getVehicleList, but to a different endpoint, and parses
     * the result as BindCarBean items instead of CarBean.
     */
    fun getBindCarList(): Observable<BaseResp<List<BindCarBean>>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getBindCarList(UserReq(userId))


    //解绑车辆
    fun unBindCar(carNumber: String): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .unBindCar(BindCarReq(userId, carNumber, ""))

    /**
     * The arguments go into ReportReq by position after userId. All of them except reportType are
     * Strings, so a swapped order would still compile.
     */
    fun getCommitReport(
        carno: String,
        imgs: String,
        node: String,
        reportType: Int,
        parkid: String,
        parkname: String,
        address: String
    ): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getCommitReport(
                ReportReq(
                    userId,
                    carno,
                    imgs,
                    node,
                    reportType,
                    parkid,
                    parkname,
                    address
                )
            )

    /**
     * Passes page and limit through unchanged with userId first. The paged result arrives wrapped
     * in BaseEntity.
     */
    fun getParkingReportListResult(
        page: Int,
        limit: Int
    ): Observable<BaseResp<BaseEntity<ParkingReportBean>>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getParkingReportListResult(UserListReq(userId, page, limit))


    /**
     * Cancels the report with this id for the current user; see getParkingReportListResult for the
     * list it comes from.
     */
    fun getCancelReportResult(id: Int): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getCancelReportResult(UnReportReq(userId, id))

    /**
     * The caller builds the whole ParkEvaluateReq, so no user id is added here.
     */
    fun getEvaluateResult(req: ParkEvaluateReq): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getEvaluateResult(req)

    /**
     * FinishOrderReq puts userId last, after flag, page and limit. UserListReq puts it first.
     */
    fun startParkingRecordListByPage(
        flag: Int,
        page: Int,
        limit: Int
    ): Observable<BaseResp<BaseEntity<ParkingOrderBean>>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .startParkingRecordListByPage(FinishOrderReq(flag, page, limit,userId))


    /**
     * Sends the same ParkOrderReq(serialno, userId) as getParkingDetailBySerialno, only to the
     * delete endpoint.
     */
    fun deleteItemParkingRecord(serialno: String): Observable<BaseResp<String>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .deleteItemParkingRecord(ParkOrderReq(serialno,userId))

    fun getParkingDetailBySerialno(serialno: String): Observable<BaseResp<ParkingRecordDetail>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getParkingDetailBySerialno(ParkOrderReq(serialno,userId))


    /**
     * pageNo plays the same role as page in getParkingReportListResult.
     */
    fun getParkingEvaluateList(
        pageNo: Int,
        limit: Int
    ): Observable<BaseResp<BaseEntity<ParkingEvaluateBean>>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .getParkingEvaluateList(UserListReq(userId, pageNo, limit))

    /**
     * DeleteByIdReq takes id before userId. The response body is typed Any, unlike the String
     * results of the other delete calls.
     */
    fun deleteParkingEvaluate(id: Int): Observable<BaseResp<Any>> =
        RetrofitFactory.instance.create(ParkManagerApi::class.java)
            .deleteParkingEvaluate(DeleteByIdReq(id, userId))

}
