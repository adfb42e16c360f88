/*
 * Backs the profile screen's avatar handling with two independent requests. One uploads an image
 * File through UploadService, and its UploadImageBean goes to the view's getUploadName. The other
 * changes the avatar through UserService using a String. Both return early, without a loading
 * indicator, when checkNetWork() is false. Otherwise they show loading and hand the observable, an
 * observer built on mView, and lifecycleProvider to execute.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.service.UploadService
import com.zennomex.renmevik.user.presenter.view.MyInfoView
import com.zennomex.renmevik.user.service.UserService

import java.io.File

import javax.inject.Inject

class MyInfoPresenter @Inject constructor(): BasePresenter<MyInfoView>() {

    @Inject
    lateinit var service: UserService

    @Inject
    lateinit var uploadService: UploadService

    /**
     * 上传图片
     */
    fun uploadImage(image: File){
        if (!checkNetWork()) {
            return
        }

        mView?.showLoading()

        val uploadFile = uploadService.uploadFile(image)
        uploadFile.execute(object :BaseObserver<UploadImageBean>(mView){
            override fun onNext(t: UploadImageBean) {
                mView?.getUploadName(t)
            }

        },lifecycleProvider)
    }


    /**
     * 修改头像
     */
    fun updateHeadImg(image:String){
        if (!checkNetWork()) {
            return
        }

        mView?.showLoading()

        val uploadFile = service.modifyHeadIcon(image)
        uploadFile.execute(object :BaseObserver<Boolean>(mView){

            override fun onNext(t: Boolean) {
                // The Boolean result is discarded; the view is only told that the request emitted.
                mView?.modifyIcon()
            }

        },lifecycleProvider)
    }


}
