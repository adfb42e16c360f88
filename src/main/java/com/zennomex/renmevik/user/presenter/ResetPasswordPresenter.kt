/*
 * Backs the forgotten-password flow with two requests that follow the same steps: return when
 * checkNetWork fails, show loading on the view, then pass a UserService call, a BaseObserver built
 * on mView and lifecycleProvider to execute. Success reaches the view only through onNext, which
 * discards the Boolean and calls a no-argument view method.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.presenter.view.ResetPasswordView
import com.zennomex.renmevik.user.service.UserService
import javax.inject.Inject

/**
 * 重置密码
 */
class ResetPasswordPresenter @Inject constructor() : BasePresenter<ResetPasswordView>() {
    @Inject
    lateinit var service : UserService

    // 忘记密码，重置密码
    fun resetPsd(password: String, checkcode: String, phonenum: String) {
        if (!checkNetWork()) return

        mView?.showLoading()

        // forgetPassword takes phone, code, password, then the area code.
        execute(service.forgetPassword(phonenum,checkcode,password,""),
                object : BaseObserver<Boolean>(mView){
                    // This override does not call super.onNext, so whatever BaseObserver does in
                    // onNext is skipped here.
                    override fun onNext(t: Boolean) {
                        mView?.resetPasswordSuccess()
                    }
                },
                lifecycleProvider
        )
    }

    /**
     * The code argument fills the same sendCode slot that RegisterPresenter fills with codeMa.
     */
    fun sendMsg(phonenum: String,code:String,type: String) {
        if (!checkNetWork()) return
        mView?.showLoading()

        execute(service.sendCode(phonenum,code,type),
                        object :BaseObserver<Boolean>(mView){
                            override fun onNext(t: Boolean) {
                                mView?.getVerifyCodeSuccess()
                            }
                        },
                        lifecycleProvider
                )


    }
}
