/*
 * Drives a phone-number and verification-code login screen under an MVP presenter. initView styles
 * the agreement text and makes part of it a clickable link to registration, and initEvent ties the
 * send-code and login buttons to the input fields. A login click first asks the presenter whether
 * the number is registered. checkRegister then starts the login, and getLoginResult either opens
 * profile completion or saves the user and broadcasts a LoginEvent.
 */
package com.zennomex.renmevik.user.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.fragment.BaseMvpFragment
import com.zennomex.renmevik.base.utils.CustomTextUrlSpan
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.event.LoginEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.LoginPhonePresenter
import com.zennomex.renmevik.user.presenter.view.LoginPhoneView
import com.zennomex.renmevik.user.ui.activity.LoginActivity
import com.zennomex.renmevik.user.ui.activity.PersonPerfectInformationActivity
import com.zennomex.renmevik.user.ui.activity.RegisterActivity
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.renmevik.base.widgets.VerifyButton

import kotlinx.android.synthetic.main.fragment_login_phone.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

/**
 * 登录获取验证码
 */
class LoginPhoneFragment : BaseMvpFragment<LoginPhonePresenter>(), View.OnClickListener, LoginPhoneView, CustomTextUrlSpan.OnCustomTextUrlSpanClickListener {
    override fun setLayoutId(): Int {
        return R.layout.fragment_login_phone
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        val mBuilder = SpannableStringBuilder(agreement.text.toString())
        // The span offsets are fixed: characters 0 to 28 are grey and 28 to 36 are red and
        // clickable, so the agreement string must be at least 36 characters long or setSpan
        // throws.
        mBuilder.setSpan(ForegroundColorSpan(context!!.getColorExt( R.color.common_text_gray)), 0, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBuilder.setSpan(ForegroundColorSpan(context!!.getColorExt(R.color.common_text_red)), 28, 36, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The span is given an empty url; its click lands in onUrlSpanClick, which opens
        // RegisterActivity whatever the url is.
        val mUrlSpan1 =  CustomTextUrlSpan("",this@LoginPhoneFragment)
        mBuilder.setSpan(mUrlSpan1, 28, 36, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the TextView pass touches on to the clickable span.
        agreement.movementMethod = LinkMovementMethod.getInstance()
        agreement.text = mBuilder
    }

    private fun initEvent() {
        // The send-code button depends only on the username, while the login button depends on
        // both the username and the code.
        requireView().findViewById<VerifyButton>(R.id.code).isEnable(username) {
            isEnableSend()
        }
        requireView().findViewById<TextView>(R.id.loginBt).isEnable(username) {
            isEnableLogin()
        }
        requireView().findViewById<TextView>(R.id.loginBt).isEnable(verifyCode) {
            isEnableLogin()
        }
        requireView().findViewById<TextView>(R.id.loginBt).onClick(this)
    }

    override fun checkRegister(t: Boolean) {
        if (t) {
            // For a registered number the second argument is empty; for an unregistered number N
            // the call becomes startLogin(N, N, code).
            mPresenter.startLogin(username.text.toString(), "", verifyCode.text.toString())
        } else {
            mPresenter.startLogin(username.text.toString(), username.text.toString(), verifyCode.text.toString())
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

    override fun onUrlSpanClick(url: String?) {
        startActivity<RegisterActivity>()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.headBar -> {
                startActivity<LoginActivity>()
            }

            R.id.loginBt -> {
                // Login does not start here; the answer to the registration check arrives in
                // checkRegister, which calls startLogin.
                mPresenter.checkRegister(username.text.toString())
            }

            R.id.rightLinearLayout -> {
                startActivity<LoginActivity>()
            }
        }
    }
    override fun getLoginResult(result: User) {
        // A null or empty nickname routes to profile completion without saving the user;
        // activity!! throws once the fragment is detached.
        if (result.nickname.isNullOrEmpty()) {
            PersonPerfectInformationActivity.actionStart(activity!!, result)
        } else {
            UserPrefsUtils.getUserPrefsUtils().putUserInfo(result)
            Bus.send(LoginEvent())
            finishBylayed()
        }
    }

    override fun getVerifyBtnCode() {
        toast(context!!.getStringExt(R.string.send_verify_code_success))
    }

    private fun isEnableLogin(): Boolean = !username.text.isNullOrEmpty() && !verifyCode.text.isNullOrEmpty()

    private fun isEnableSend(): Boolean = !username.text.isNullOrEmpty()

    override fun onStop() {
        super.onStop()
        // The code button's countdown is cleared whenever the fragment stops.
        code.clearCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
