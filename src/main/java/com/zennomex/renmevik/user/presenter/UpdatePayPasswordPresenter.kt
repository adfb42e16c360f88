/*
 * Presenter that sends the entered pay password to UserService.checkPayPassword and forwards the
 * flag from the returned PayPassword to the view's checkPayPassword.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.bean.PayPassword
import com.zennomex.renmevik.user.presenter.view.UpdatePayPasswordView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

/**
 * 校验原支付密码
 */
class UpdatePayPasswordPresenter @Inject constructor() : BasePresenter<UpdatePayPasswordView>() {

    @Inject
    lateinit var userService: UserService

    fun checkPayPassword(payPassword: String) {
        // Without network it returns before showLoading, so the view sees neither a loading state
        // nor a result.
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        userService.checkPayPassword(payPassword).execute(object : BaseObserver<PayPassword>(mView) {
            override fun onNext(t: PayPassword) {
                mView?.checkPayPassword(t.flag)
            }
        }, lifecycleProvider)
    }
}
