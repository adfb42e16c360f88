/*
 * Drives vehicle binding. Two binding requests go through ParkManagerService and an image upload
 * goes through UploadService, and each result goes to BindVehicleView. Every call checks the
 * network first and shows loading only once a request will be sent.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.presenter.view.BindVehicleView
import com.zennomex.renmevik.park.manager.service.ParkManagerService
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.service.UploadService

import java.io.File

import javax.inject.Inject

class BindVehiclePresenter @Inject constructor() : BasePresenter<BindVehicleView>() {
    @Inject
    lateinit var parkingService: ParkManagerService
    @Inject
    lateinit var uploadService: UploadService

    /**
     * Loading is shown after the network check, so an aborted call never puts the view into a
     * loading state.
     */
    fun bindCar(carNumber: String, license: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        execute(parkingService.bindCar(carNumber, license),
                object : BaseObserver<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        // Unlike uploadImage, this runs BaseObserver's own onNext before passing
                        // the Boolean result to the view.
                        super.onNext(t)
                        mView?.getBindCarResult(t)
                    }
                }, getLifecycleProvider())
    }

    /**
     * Same flow as bindCar, but it calls bindLicense and reports through getBindLicense. Both pass
     * the car number and license strings unchanged.
     */
    fun bindLicense(carNumber: String, license: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        execute(parkingService.bindLicense(carNumber, license),
                object : BaseObserver<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        mView?.getBindLicense(t)
                    }
                }, getLifecycleProvider())
    }

    /**
     * 图片上传
     */
    fun uploadImage(license: File) {
        if (!checkNetWork()) return
        mView?.showLoading()
        // The file goes to UploadService as given, with no size or existence check in this
        // presenter.
        execute(uploadService.uploadFile(license), object : BaseObserver<UploadImageBean>(mView) {
            override fun onNext(t: UploadImageBean) {
                mView?.uploadImage(t)
            }
        }, getLifecycleProvider())
    }

}
