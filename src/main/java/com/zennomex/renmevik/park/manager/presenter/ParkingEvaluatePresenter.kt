/*
 * Submits a parking evaluation through ParkManagerService and uploads image files through
 * UploadService, reporting each outcome to ParkingEvaluateView. Both paths check the network, show
 * loading, then subscribe via execute with lifecycleProvider. The evaluation yields a Boolean and
 * the upload yields a list of UploadImageBean. The presenter enforces no order between uploading
 * and submitting.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.data.protocol.ParkEvaluateReq
import com.zennomex.renmevik.park.manager.presenter.view.ParkingEvaluateView
import com.zennomex.renmevik.park.manager.service.ParkManagerService
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.service.UploadService

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import kotlin.Pair

class ParkingEvaluatePresenter @Inject constructor(): BasePresenter<ParkingEvaluateView>() {


    /**
     * Both services are field-injected and must be set before either method runs.
     */
    @Inject
    lateinit var parkingService: ParkManagerService
    @Inject
    lateinit var uploadService: UploadService

    fun startEvaluateResult (req: ParkEvaluateReq){
        if (!checkNetWork()){
            return
        }

        mView?.showLoading()
        parkingService.getEvaluateResult(req).execute(object :BaseObserver<Boolean>(mView){
            override fun onNext(t: Boolean) {
                super.onNext(t)

                mView?.getEvaluateResult(t)
            }
        },lifecycleProvider)
    }



    fun uploadImage(files: MutableList<Pair<String, File>>){
        if (!checkNetWork()){
            return
        }
        mView?.showLoading()
        // ArrayList(files) copies the pairs, so later changes to the caller's list do not alter
        // what is handed to uploadFiles.
        uploadService.uploadFiles(ArrayList(files)).execute(object : BaseObserver<List<UploadImageBean>>(mView) {
            override fun onNext(t: List<UploadImageBean>) {

                mView?.uploadImage(t)
            }


        }, lifecycleProvider )
    }

}
