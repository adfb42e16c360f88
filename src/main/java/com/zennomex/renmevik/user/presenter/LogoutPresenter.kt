/*
 * Handles account-session requests through UserService: sending an SMS code, logging out with a
 * code, and reporting a push CID to the server. Each method skips its request when checkNetWork()
 * returns false. Otherwise it runs the returned observable through execute, with a BaseObserver
 * tied to mView and lifecycleProvider, and passes the Boolean result to a matching view callback.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.presenter.view.LogoutView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

class LogoutPresenter @Inject constructor() : BasePresenter<LogoutView>() {


    @Inject
    lateinit var parkService: UserService

    /**
     * 获取验证码
     */
    fun sendMsg(phone: String, codeMa: String, type: String) {
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()

        val smsMsg = parkService.sendCode(phone, codeMa, type)
        smsMsg.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.getVerifyCode(t)
            }
        }, lifecycleProvider)

    }

    /**
     * 注销登录
     */
    fun logout(codeMa: String) {
        if (!checkNetWork()) {
            return
        }

        mView?.showLoading()

        val logout = parkService.loginOut(codeMa)
        logout.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.loginOut(t)
            }

        }, lifecycleProvider)
    }

    //推送CID上报给服务器
    fun updateCID(serialNo: String) {

        if (!checkNetWork()) {
            return
        }

        // Runs without showLoading, so the view gets no progress indicator. The Boolean still
        // arrives through updateCid if the view is attached.
        val cid = parkService.updateCID(serialNo)

        cid.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                mView?.updateCid(t)
            }
        }, lifecycleProvider)
    }
}
