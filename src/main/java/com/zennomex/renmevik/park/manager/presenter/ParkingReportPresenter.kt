/*
 * Drives a report screen: it uploads image files, then submits or cancels a report through two
 * injected services. Each method returns early if checkNetWork() fails. Otherwise it shows
 * loading, runs the service observable with execute bound to lifecycleProvider, and passes the
 * result to the matching ParkingReportView callback. Nothing here links the upload result to the
 * imgs string that startCommitReport later receives; the caller supplies it.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.presenter.view.ParkingReportView
import com.zennomex.renmevik.park.manager.service.ParkManagerService
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.service.UploadService
import java.io.File
import javax.inject.Inject

class ParkingReportPresenter @Inject constructor() : BasePresenter<ParkingReportView>() {
    /**
     * Both services are lateinit and field-injected, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var parkingService: ParkManagerService
    @Inject
    lateinit var uploadService: UploadService

    fun uploadImage(files: MutableList<Pair<String, File>>) {
        if (!checkNetWork()) return
        mView?.showLoading()
        // ArrayList(files) copies the list, so later changes to the caller's list do not alter
        // this request.
        val observable = uploadService.uploadFiles(ArrayList(files))
        execute(observable,  object : BaseObserver<List<UploadImageBean>>(mView) {
            override fun onNext(t: List<UploadImageBean>) {
                mView?.uploadImage(t)
            }
        }, lifecycleProvider)
    }

    fun startCommitReport(
        carno:String,
        imgs: String,
        node: String,
        reportType: Int,
        parkid: String,
        parkname: String,
        address: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val commitReport = parkingService.getCommitReport(carno, imgs, node, reportType, parkid, parkname, address)
        execute(commitReport, object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                // super.onNext runs before the view callback here and in startCancelReport, but
                // uploadImage's observer does not call it.
                super.onNext(t)
                mView?.getParkingReport(t)
            }
        },lifecycleProvider)
    }

    fun startCancelReport(id: Int) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val cancelReportResult = parkingService.getCancelReportResult(id)
        execute(cancelReportResult, object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                mView?.getCancelReportResult(t)
            }
        }, lifecycleProvider)
    }

}
