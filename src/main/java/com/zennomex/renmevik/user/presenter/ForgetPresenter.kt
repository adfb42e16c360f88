/*
 * Presenter for the forgotten-password flow: sendMsg requests a verification code, resetPsd
 * submits the new password with that code, and each reports to ForgetView once UserService emits.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.presenter.view.ForgetView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

class ForgetPresenter @Inject
constructor() : BasePresenter<ForgetView>() {
    @Inject
     lateinit var service: UserService


    // The emitted Boolean is not read, so resetPasswordSuccess runs for true and false alike.
    fun resetPsd(phoneNumber: String, checkCode: String, password: String, areaCode: String) {
        val observable = service.forgetPassword(phoneNumber, checkCode, password, areaCode)
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.resetPasswordSuccess()
            }
        }, lifecycleProvider)
    }

    // Skips the request when checkNetWork fails; as in resetPsd, any emitted value triggers
    // getVerifyCodeSuccess.
    fun sendMsg(phone: String, codeMa: String,type: String) {
        if (!checkNetWork()) return
        val observable = service.sendCode(phone, codeMa,type)
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.getVerifyCodeSuccess()
            }
        }, lifecycleProvider)

    }
}
