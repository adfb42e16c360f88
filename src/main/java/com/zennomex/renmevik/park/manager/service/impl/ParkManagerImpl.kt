/*
 * Implements ParkManagerService as a thin adapter over ParkManagerRepository. Each of the sixteen
 * methods passes its arguments unchanged to one repository call and returns that result through an
 * extension from the base module. Every method whose contract emits a Boolean uses convertBoolean.
 * All other methods use convert to reach the declared bean, list or BaseEntity type. The only
 * state is the injected repository, which must be set before any call.
 */
package com.zennomex.renmevik.park.manager.service.impl

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.base.ext.convertBoolean
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.bean.CarBean
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.data.protocol.ParkEvaluateReq
import com.zennomex.renmevik.park.manager.data.repository.ParkManagerRepository
import com.zennomex.renmevik.park.manager.service.ParkManagerService

import io.reactivex.Observable

import javax.inject.Inject

class ParkManagerImpl @Inject constructor():ParkManagerService{

    /**
     * This is lateinit, so reading it before injection has run throws
     * UninitializedPropertyAccessException, and every method below depends on injection being
     * complete.
     */
    @Inject
    lateinit var repository: ParkManagerRepository

    override fun getVehicleDetail(carNo: String): Observable<VehicleOrderBean> {
        return repository.getVehicleDetail(carNo).convert()
    }

    override fun getVehicleList(): Observable<List<CarBean>> {
        return repository.getVehicleList().convert()
    }

    override fun getArrearsList(carNo: String,serialno:String): Observable<ArrearsListBean> {
        // serialno is already resolved here: when callers omit it, the interface default of an
        // empty string applies, and the value is passed on as is.
        return repository.getArrearsList(carNo,serialno).convert()
    }

    override fun bindCar(carNumber: String, license: String): Observable<Boolean> {
        return repository.bindCar(carNumber,license).convertBoolean()
    }

    override fun bindLicense(carNumber: String, license: String): Observable<Boolean> {
        // Takes the same parameters as bindCar but makes a separate repository call.
        return repository.bindLicense(carNumber,license).convertBoolean()
    }

    override fun getBindCarList(): Observable<List<BindCarBean>> {
        return repository.getBindCarList().convert()
    }

    override fun unBindCar(parkNumber: String): Observable<Boolean> {
        return repository.unBindCar(parkNumber).convertBoolean()
    }

    override fun getCommitReport(
        carno: String,
        imgs: String,
        node: String,
        reportType: Int,
        parkid: String,
        parkname:String,
        address: String
    ): Observable<Boolean> {
        // The arguments are passed by position in declared order, so the compiler would not catch
        // two swapped String parameters such as parkid and parkname.
        return repository.getCommitReport(carno,imgs,node,reportType,parkid,parkname,address).convertBoolean()
    }

    override fun getParkingReportListResult(page:Int,limit:Int): Observable<BaseEntity<ParkingReportBean>> {
        return repository.getParkingReportListResult(page,limit).convert()
    }

    override fun getCancelReportResult(id: Int): Observable<Boolean> {
        return repository.getCancelReportResult(id).convertBoolean()
    }

    override fun getEvaluateResult(req: ParkEvaluateReq): Observable<Boolean> {
       return repository.getEvaluateResult(req).convertBoolean()
    }

    override fun startParkingRecordListByPage(
        flag: Int,
        page: Int,
        limit: Int
    ): Observable<BaseEntity<ParkingOrderBean>> {
        // flag, page and limit are passed on untouched, and nothing here checks their ranges.
        return repository.startParkingRecordListByPage(flag,page,limit).convert()
    }

    override fun deleteItemParkingRecord(serialno: String): Observable<Boolean> {
        return repository.deleteItemParkingRecord(serialno).convertBoolean()
    }

    override fun getMyParkingRecordDetail(serialno: String): Observable<ParkingRecordDetail> {
        // Delegates to getParkingDetailBySerialno. This is the one method whose repository name
        // differs from its service name.
        return repository.getParkingDetailBySerialno(serialno).convert()
    }

    override fun getParkingEvaluateList(
        pageNo: Int,
        limit: Int
    ): Observable<BaseEntity<ParkingEvaluateBean>> {
        return repository.getParkingEvaluateList(pageNo,limit).convert()
    }

    override fun deleteParkingEvaluate(id: Int): Observable<Boolean> {
        return repository.deleteParkingEvaluate(id).convertBoolean()
    }


}
