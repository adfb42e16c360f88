/*
 * Drives a username-and-password login screen under an MVP presenter. After the view is created,
 * initData ties the login button's state to both text fields and initEvent wires the clicks. A
 * login click asks the presenter whether the entered name is registered, and the presenter reports
 * back through checkRegister and getLoginResult. The presenter is used only after
 * initInjectComponent has injected it and attached this fragment as its view.
 */
package com.zennomex.renmevik.user.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.fragment.BaseMvpFragment
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.event.LoginEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.LoginPresenter
import com.zennomex.renmevik.user.presenter.view.LoginView
import com.zennomex.renmevik.user.ui.activity.ForgetActivity
import com.zennomex.renmevik.user.ui.activity.PersonPerfectInformationActivity
import com.zennomex.renmevik.user.utils.UserPrefsUtils

import kotlinx.android.synthetic.main.fragment_login.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

class LoginFragment : BaseMvpFragment<LoginPresenter>(), LoginView {

    override fun setLayoutId(): Int {
        return R.layout.fragment_login
    }

    private fun initData() {
        // Each field is paired with checkLoginEnable, so the button's state depends on both the
        // username and the password being non-empty.
        requireView().findViewById<TextView>(R.id.loginBt).isEnable(username) {
            checkLoginEnable()
        }
        requireView().findViewById<TextView>(R.id.loginBt).isEnable(password) {
            checkLoginEnable()
        }
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.loginBt).setOnClickListener {
            // Only the registration check runs here; its answer comes back in checkRegister.
            mPresenter.checkRegister(username.text.toString())
        }

        requireView().findViewById<TextView>(R.id.forget).onClick {
            startActivity<ForgetActivity>()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initEvent()
    }

    override fun getVerifyCode() {
    }

    override fun getLoginResult(result: User) {
        // A null or empty nickname sends the user to complete their profile instead of saving the
        // session; activity!! throws if the fragment is no longer attached.
        if (result.nickname.isNullOrEmpty()) {
            PersonPerfectInformationActivity.actionStart(activity!!, result)
        } else {
            UserPrefsUtils.getUserPrefsUtils().putUserInfo(result)
            Bus.send(LoginEvent())
            finishBylayed()
        }
    }

    override fun checkRegister(isRegister: Boolean) {
        if (isRegister) {
            val phone = username.text.toString()
            val pwd = password.text.toString()
        } else {
            // An unregistered name only produces a toast; nothing further is sent to the
            // presenter.
            toast(resources.getString(R.string.no_login_register))
        }
    }

    override fun initInjectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(activityComponent)
            .userModule(UserModule())
            .build().inject(this)
        // attachView runs after inject(this), which is where this fragment's injected members are
        // set.
        mPresenter.attachView(this)
    }

    private fun checkLoginEnable(): Boolean = !username.text.isNullOrEmpty() && !password.text.isNullOrEmpty()

}
