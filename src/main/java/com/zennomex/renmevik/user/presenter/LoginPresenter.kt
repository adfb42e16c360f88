/*
 * Drives the login screen's network requests: login by password or by verification code, a check
 * for whether a user is registered, and sending a verification code. Each public method returns
 * early when checkNetWork() is false. Otherwise it asks the injected UserService for an observable
 * and passes it to the execute extension, together with a BaseObserver built on mView and
 * lifecycleProvider. The emitted value is then forwarded to the view.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.presenter.view.LoginView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

class LoginPresenter @Inject constructor() : BasePresenter<LoginView>() {


    /**
     * Field-injected after construction; calling any request method before injection throws
     * UninitializedPropertyAccessException from the lateinit property.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * 密码登录，验证码登录
     */
    fun startLogin(phoneNumber: String, areaCode: String, password: String, loginType: String, checkCode: String) {

        if (!checkNetWork()) {
            return
        }

        mView?.showLoading()
        val startLogin = userService.login(phoneNumber, areaCode, password, loginType, checkCode)

        // Only this override calls super.onNext before handing the User to the view.
        startLogin.execute(object : BaseObserver<User>(mView) {
            override fun onNext(t: User) {
                super.onNext(t)
                mView?.getLoginResult(t)
            }
        }, lifecycleProvider)
    }


    /**
     * 检查用户是否已注册
     */
    fun checkRegister(username: String) {
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        val checkRegister = userService.checkRegister(username)

        checkRegister.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.checkRegister(t)
            }
        }, lifecycleProvider)

    }


    /**
     * 获取验证码
     */
    fun getVerifyCode(phone: String, codeMa: String, type: String) {
        if (!checkNetWork()) {
            return
        }

        // No loading indicator is shown for this request, unlike the other two.
        val sendCode = userService.sendCode(phone, codeMa, type)
        sendCode.execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.getVerifyCode()
            }
        }, lifecycleProvider)

    }

}
