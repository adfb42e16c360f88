/*
 * Loads data for a quick payment screen: a vehicle's order detail, a vehicle list, a vehicle's
 * arrears list, and a count of unfinished orders. Each request returns early when checkNetWork()
 * fails. Otherwise it runs through execute bound to lifecycleProvider and forwards the result to a
 * QuickPaymentView method. The requests share no presenter state, so their order does not matter
 * here.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.CarBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.presenter.view.QuickPaymentView
import com.zennomex.renmevik.park.manager.service.ParkManagerService
import javax.inject.Inject

class QuickPaymentPresenter @Inject constructor() : BasePresenter<QuickPaymentView>() {

    @Inject
    lateinit var parkManagerService: ParkManagerService

    fun requestVehicleDetail(carNo: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = parkManagerService.getVehicleDetail(carNo)
        execute(
            observable,
            object : BaseObserver<VehicleOrderBean>(mView) {
                override fun onNext(t: VehicleOrderBean) {
                    mView?.showVehicleDetail(t)
                }
            },
            lifecycleProvider
        )
    }

    fun requestVehicleList() {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = parkManagerService.getVehicleList()
        execute(
            observable,
            object : BaseObserver<List<CarBean>>(mView) {
                override fun onNext(t: List<CarBean>) {
                    mView?.showVehicleList(t)
                }
            },
            lifecycleProvider
        )
    }

    fun requestVehicleArrearsList(carNo: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = parkManagerService.getArrearsList(carNo)
        execute(
            observable,
            object : BaseObserver<ArrearsListBean>(mView) {
                override fun onNext(t: ArrearsListBean) {
                    mView?.showArrearsList(t)
                }
            },
            lifecycleProvider
        )
    }

    fun requestUnFinishOrder() {
        if (!checkNetWork()) return
        // Unlike the other requests, this one shows no loading, and it passes the fixed arguments
        // 0, 0 and 10 to the paged record query.
        val observable = parkManagerService.startParkingRecordListByPage(0, 0, 10)

        execute(
            observable,
            object : BaseObserver<BaseEntity<ParkingOrderBean>>(mView) {
                override fun onNext(t: BaseEntity<ParkingOrderBean>) {
                    // Counts only entries in the returned content whose status is 0; statuses [0,
                    // 1, 0] give showArrearsCount(2). Records outside the returned page are not
                    // counted, and empty content gives 0.
                    val bill = t.content.filter { it.status == 0 }
                    mView?.showArrearsCount(bill.size)
                }
            },
            lifecycleProvider
        )
    }
}
