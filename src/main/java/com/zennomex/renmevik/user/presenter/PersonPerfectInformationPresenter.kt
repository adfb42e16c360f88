/*
 * Submits a completed personal profile and uploads an avatar file for it. commitPersonPerfectInfo
 * sends a PersonPerfectReq through UserService and passes the returned User to getPersonInfo.
 * uploadHeader sends a File through UploadService and passes the UploadImageBean to the view's
 * uploadHeader. Both methods stop before showing loading when checkNetWork() is false.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.service.UploadService
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.data.protocol.PersonPerfectReq
import com.zennomex.renmevik.user.presenter.view.PersonPerfectInformationView
import com.zennomex.renmevik.user.service.UserService

import java.io.File

import javax.inject.Inject

class PersonPerfectInformationPresenter @Inject constructor() : BasePresenter<PersonPerfectInformationView>() {

    /**
     * Both services are field-injected lateinit properties and must be set before either method
     * runs.
     */
    @Inject
    lateinit var service: UserService

    @Inject
    lateinit var uploadService: UploadService

    /**
     * 完善个人信息
     */
    fun commitPersonPerfectInfo(req: PersonPerfectReq){

        if (!checkNetWork()) {

            return
        }

        mView?.showLoading()
        val info = service.commitPersonPerfectInfo(req)

        info.execute(object : BaseObserver<User>(mView){

            override fun onNext(t: User) {
                // The safe call drops the result if the view has already been detached and mView
                // is null.
                mView?.getPersonInfo(t)
            }

        },lifecycleProvider)

    }


    /**
     * 上传用户头像
     */
    fun uploadHeader(file: File){

        if (!checkNetWork()) {

            return
        }

        mView?.showLoading()

        val uploadFile = uploadService.uploadFile(file)
        uploadFile.execute(object : BaseObserver<UploadImageBean>(mView){
            override fun onNext(t: UploadImageBean) {
                mView?.uploadHeader(t)
            }
        },lifecycleProvider)

    }
}
