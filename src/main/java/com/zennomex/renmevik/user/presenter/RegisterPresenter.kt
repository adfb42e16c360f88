/*
 * Drives the registration screen: each method returns silently when checkNetWork fails, otherwise
 * hands a UserService request to execute with a BaseObserver bound to mView and forwards the
 * result to the view in onNext. userService is a lateinit injected field, so calling either method
 * before injection throws UninitializedPropertyAccessException.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.bean.RegisterResbond
import com.zennomex.renmevik.user.presenter.view.RegisterView
import com.zennomex.renmevik.user.service.UserService
import javax.inject.Inject

/**
 * 注册
 */
class RegisterPresenter @Inject constructor() : BasePresenter<RegisterView>() {

    @Inject
    lateinit var userService: UserService

    fun register(phoneNumber: String, areaCode: String, checkCode: String, password: String) {
        if (!checkNetWork()) return

        mView?.showLoading()

        execute(userService.register(phoneNumber, areaCode, checkCode, password),
                object : BaseObserver<RegisterResbond>(mView) {
                    override fun onNext(t: RegisterResbond) {
                        // super.onNext runs before the view callback, so BaseObserver's own
                        // handling comes first.
                        super.onNext(t)
                        mView?.getRegisterResult(t)
                    }
                },
                lifecycleProvider
        )
    }

    // 发送验证码
    fun getVerifyCode(phone: String, codeMa: String, type: String) {
        if (!checkNetWork()) return

        execute(userService.sendCode(phone, codeMa, type),
                object :BaseObserver<Boolean>(mView){
                    override fun onNext(t: Boolean) {
                        // The Boolean is dropped, and unlike register no loading indicator is
                        // shown before this request.
                        mView?.getVerifyCode()
                    }
                } ,
                lifecycleProvider
        )
    }
}
