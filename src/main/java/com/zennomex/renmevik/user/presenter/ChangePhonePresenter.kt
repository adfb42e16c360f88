/*
 * Presenter for changing the bound phone number: it verifies the current phone with a code,
 * requests SMS codes, and submits the change, passing each Boolean result from UserService to
 * ChangePhoneView.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.presenter.view.ChangePhoneView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

class ChangePhonePresenter @Inject
constructor() : BasePresenter<ChangePhoneView>() {
    @Inject
    lateinit var service: UserService

    // Returns with no request and no loading indicator when checkNetWork reports no network;
    // otherwise the server's Boolean goes to the view unchanged, so the view decides what false
    // means.
    fun verifyPhone(phonenum: String, code: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = service.verifyPhone(phonenum, code)
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.verifyPhone(t)
            }
        }, lifecycleProvider)
    }


    fun setVerifyCode(phonenum: String, code: String, type: String) {
        if (!checkNetWork()) return
        mView?.showLoading()
        val observable = service.sendCode(phonenum, code, type)
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.setVerifyCode(t)
            }
        }, lifecycleProvider)
    }

    // Takes codes for both the old and the new number; the view's changePhone receives the raw
    // Boolean.
    fun changePhone(oldPhoneNum: String, newPhoneNum: String, oldCode: String, newCode: String) {
        val observable = service.changePhone(oldPhoneNum, newPhoneNum, oldCode, newCode)
        observable.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.changePhone(t)
            }
        }, lifecycleProvider)
    }
}
