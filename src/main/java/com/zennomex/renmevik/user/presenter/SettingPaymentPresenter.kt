/*
 * Sets or changes the payment password through two UserService requests that report to one view
 * method, getSettingPaymentResult, so the view cannot tell which request produced a result.
 * putOnVerification sends the old and new password, while settingVerification sends a phone number
 * and check code instead. Both return silently when checkNetWork fails and show loading before the
 * request starts.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.presenter.view.SettingPaymentView
import com.zennomex.renmevik.user.service.UserService
import javax.inject.Inject

/**
 * 设置支付密码
 */
class SettingPaymentPresenter @Inject constructor() : BasePresenter<SettingPaymentView>() {
    @Inject
    lateinit var userService: UserService

    fun putOnVerification(oldPassword: String, password: String) {
        if (!checkNetWork()) return

        mView?.showLoading()

        execute(userService.putOnVerification(oldPassword, password),
                object : BaseObserver<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        mView?.getSettingPaymentResult(t)
                    }
                },
                lifecycleProvider
        )
    }

    fun settingVerification(phonenum: String, checkcode: String, paypassword: String) {
        if (!checkNetWork()) return

        mView?.showLoading()

        execute(userService.settingPayPassword(phonenum, checkcode, paypassword),
                object : BaseObserver<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        // super.onNext runs first so BaseObserver handles the value before the
                        // view receives the Boolean.
                        super.onNext(t)
                        mView?.getSettingPaymentResult(t)
                    }
                },
                lifecycleProvider
        )
    }

}
