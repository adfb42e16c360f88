/*
 * Lists parking reports page by page and cancels a report by id using ParkManagerService, sending
 * results to ParkingReportListView. Each method returns without a request when checkNetWork is
 * false, and neither method shows loading first. Results go through safe calls on mView, so
 * nothing is delivered if the view is null when the response arrives.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import com.zennomex.renmevik.park.manager.presenter.view.ParkingReportListView
import com.zennomex.renmevik.park.manager.service.ParkManagerService

import javax.inject.Inject

class ParkingReportListPresenter @Inject constructor() : BasePresenter<ParkingReportListView>() {

    @Inject
    lateinit var parkingService : ParkManagerService

    fun startParkingReport (page : Int, limit : Int){
        if (!checkNetWork()){
            return
        }

        parkingService.getParkingReportListResult(page,limit).execute(object : BaseObserver<BaseEntity<ParkingReportBean>>(mView) {
            override fun onNext(t: BaseEntity<ParkingReportBean>) {
                super.onNext(t)

                mView?.getParkingReportListResult(t)
            }
        }, lifecycleProvider)
    }

    fun getCancelReportResult(reportId : Int){
        if (!checkNetWork()){
            return
        }

        // The report list is not reloaded here, and only the Boolean outcome is forwarded.
        parkingService.getCancelReportResult(reportId).execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {

                mView?.getCancelReportResult(t)
            }
        }, lifecycleProvider)
    }
}
