/*
 * Presenter for code-based phone login: it checks whether a username is registered, requests a
 * login code, and logs in with that code, forwarding results to LoginPhoneView. Each call first
 * checks the network and returns silently when it is unavailable, then shows loading before the
 * request.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.presenter.view.LoginPhoneView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

class LoginPhonePresenter @Inject
constructor() : BasePresenter<LoginPhoneView>() {

    @Inject lateinit var userService: UserService


    // Passes the fixed value "0" as the last loginCode argument; BaseObserver's own onNext runs
    // before the view receives the User.
    fun startLogin(username: String, phonenum: String, code: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = userService.loginCode(username, phonenum, code, "0")
        observable.execute(object : BaseObserver<User>(mView) {
            override fun onNext(t: User) {
                super.onNext(t)
                mView?.getLoginResult(t)
            }
        }, lifecycleProvider)

    }

    fun startVerifyCode(phone: String, code: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        // The type argument is fixed to "L" for this flow, and the emitted Boolean is ignored.
        val observable = userService.sendCode(phone, code, "L")
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.getVerifyBtnCode()
            }
        }, lifecycleProvider)
    }

    fun checkRegister(username: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = userService.checkRegister(username)
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.checkRegister(t)
            }
        }, lifecycleProvider)
    }

}
