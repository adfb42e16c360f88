/*
 * Serves the finished-order screen. It loads records page by page, deletes a record by serial
 * number, and looks up either vehicle order detail or arrears detail by plate. Each method returns
 * early without a network. Otherwise it runs one ParkManagerService call and forwards the typed
 * result to FinishOrderView. None of these calls shows a loading state.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.presenter.view.FinishOrderView
import com.zennomex.renmevik.park.manager.service.ParkManagerService

import javax.inject.Inject

class FinishOrderPresenter @Inject constructor() : BasePresenter<FinishOrderView>() {

    @Inject
    lateinit var service: ParkManagerService

    /**
     * Flag, page and limit are passed through untouched. The view receives the whole BaseEntity
     * wrapper, not only the ParkingOrderBean, so whatever else BaseEntity carries reaches it too.
     */
    fun startParkingRecordListByPage(flag: Int, page: Int, limit: Int) {
        if (!checkNetWork()) return
        execute(service.startParkingRecordListByPage(flag, page, limit),
            object : BaseObserver<BaseEntity<ParkingOrderBean>>(mView) {
                override fun onNext(t: BaseEntity<ParkingOrderBean>) {
                    mView?.getFinishOrder(t)
                }
            }, getLifecycleProvider())
    }

    /**
     * Only the Boolean outcome reaches the view. The presenter changes no list itself.
     */
    fun deleteItemParkingRecord(serialno: String) {
        if (!checkNetWork()) return
        execute(service.deleteItemParkingRecord(serialno),
            object : BaseObserver<Boolean>(mView) {
                override fun onNext(t: Boolean) {
                    mView?.deleteRecord(t)
                }
            }, getLifecycleProvider())
    }

    /**
     * Calls getVehicleDetail with the plate and hands the resulting VehicleOrderBean to
     * showParkingDetail.
     */
    fun getParkingDetailByPlateNumber(plateNumber: String) {
        if (!checkNetWork()) return
        execute(service.getVehicleDetail(plateNumber),
            object : BaseObserver<VehicleOrderBean>(mView) {
                override fun onNext(t: VehicleOrderBean) {
                    mView?.showParkingDetail(t)
                }
            }, getLifecycleProvider())
    }

    /**
     * An empty unpaid list gets an error message; a non-empty one goes to the view as the
     * arrearage detail.
     */
    fun getParkingArrearDetailByPlateNumber(plateNumber: String, serialno: String) {
        if (!checkNetWork()) return
        // Uses the two-argument getArrearsList and sends the serial number along with the plate,
        // while ArrearsListPresenter passes the car number alone.
        execute(service.getArrearsList(plateNumber, serialno),
            object : BaseObserver<ArrearsListBean>(mView) {
                override fun onNext(t: ArrearsListBean) {
                    if (t.unPaymentDtoOutList.isEmpty()) mView?.showError("未查询到该记录")
                    else mView?.showArrearageDetail(t)
                }
            }, getLifecycleProvider())
    }
}
