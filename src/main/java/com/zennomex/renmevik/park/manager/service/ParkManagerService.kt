/*
 * Declares the parking module's network operations, and each one returns an RxJava Observable.
 * Single lookups emit a bean or a list. The report, parking record and evaluation lists take page
 * and limit arguments and come wrapped in BaseEntity. Every write operation (binding, unbinding,
 * reporting, cancelling, evaluating, deleting) emits a Boolean. The view interfaces take these
 * same types. getArrearsList may be called with the plate alone, because serialno defaults to an
 * empty string. ParkManagerImpl implements this interface by delegating to ParkManagerRepository.
 */
package com.zennomex.renmevik.park.manager.service

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.bean.CarBean
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.data.protocol.ParkEvaluateReq

import io.reactivex.Observable

/**
 * 停车模块网络接口
 */
interface ParkManagerService {

    /**
     * Looks up order detail for the plate number carNo and emits one VehicleOrderBean.
     * VehiclePaymentView and QuickPaymentView both take this type.
     */
    fun getVehicleDetail(carNo:String):Observable<VehicleOrderBean>

    /**
     * APP端-车辆欠费查询
     */
    fun getArrearsList(carNo:String,serialno:String = ""):Observable<ArrearsListBean>

    /**
     * 获取车场下车辆信息列表
     */
    fun getVehicleList():Observable<List<CarBean>>

    /**
     * 绑定车牌
     */
    fun bindCar(carNumber:String,license:String):Observable<Boolean>

    /**
     * 绑定车牌
     */
    fun bindLicense(carNumber:String,license:String):Observable<Boolean>

    /**
     * 我的绑定车牌列表信息
     */
    fun getBindCarList():Observable<List<BindCarBean>>

    /**
     * 解绑车牌
     */
    fun unBindCar(parkNumber:String):Observable<Boolean>
    /**
     * 道路损坏上报
     */
    fun getCommitReport(carno:String,imgs:String,node:String,reportType:Int,parkid:String,parkname:String,address:String):Observable<Boolean>

    /**
     * 道路损坏上报列表
     */
    fun getParkingReportListResult(page:Int,limit:Int):Observable<BaseEntity<ParkingReportBean>>

    /**
     * 取消上报
     */
    fun getCancelReportResult(id:Int):Observable<Boolean>
    /**
     * 停车评价
     */
    fun getEvaluateResult(req:ParkEvaluateReq):Observable<Boolean>

    /**
     * 我的停车记录列表
     */
    fun startParkingRecordListByPage(flag:Int,page:Int,limit:Int):Observable<BaseEntity<ParkingOrderBean>>

    /**
     * 根据订单流水号，删除停车记录
     */
    fun deleteItemParkingRecord(serialno:String):Observable<Boolean>

    /**
     * 根据停车缴费记录serialno获取详细信息
     */
    fun getMyParkingRecordDetail(serialno:String):Observable<ParkingRecordDetail>

    /**
     * 获取车场评价列表
     */
    fun getParkingEvaluateList(pageNo:Int,limit:Int):Observable<BaseEntity<ParkingEvaluateBean>>

    /**
     * 根据ID删除车场评论
     */

    fun deleteParkingEvaluate(id:Int):Observable<Boolean>
}
