/*
 * Screen for cancelling a passenger account, reached via its ARouter path. It shows the stored
 * area code and phone number, and the verify button asks the presenter to send an SMS code.
 * Pressing commit first clears the CID through the presenter. Only when updateCid reports success
 * is logout called with the typed code. A successful loginOut clears the stored token, closes
 * every activity and opens LoginActivity.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import com.zennomex.renmevik.base.common.AppManager
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.LogoutPresenter
import com.zennomex.renmevik.user.presenter.view.LogoutView
import com.renmevik.base.widgets.VerifyButton

import kotlinx.android.synthetic.main.activity_user_logout.*

import org.jetbrains.anko.startActivity

/**
 * 注销界面
 */
@Route(path = ARouterPath.User.ACTIVITY_URL_LOGIN_OUT)
class LogoutActivity: BaseMvpActivity<LogoutPresenter>(),
    LogoutView,
    View.OnClickListener{
    override fun setLayoutId(): Int {
        return R.layout.activity_user_logout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
        iniView()
    }

    private fun iniView() {
        // The label joins the stored area code and number with one space, and later checks read it
        // back as the account to cancel.
        login_user.text = "${AppPrefsUtils.appPrefsUtils.getString("passenger_phoneNumber_eare")} ${AppPrefsUtils.appPrefsUtils.getString("passenger_phoneNumber")}"
    }

    private fun initEvent() {
        commit.onClick(this)
        code.setOnVerifyBtnClick(object : VerifyButton.OnVerifyBtnClick {
            override fun onClick(): Boolean {
                if (TextUtils.isEmpty(login_user.text.toString())) {
                    myToast("请检查登录账号是否正确")
                } else {
                    // The stored number and area code are sent rather than the label text; the "O"
                    // argument is passed through to the presenter as it stands.
                    mPresenter.sendMsg(
                        AppPrefsUtils.appPrefsUtils.getString("passenger_phoneNumber"),
                        AppPrefsUtils.appPrefsUtils.getString("passenger_phoneNumber_eare"),
                        "O"
                    )
                }
                return true
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commit -> {
                // Clearing the CID is the first step of cancelling, and logout itself waits for
                // the updateCid callback below.
                mPresenter.updateCID("")
            }
            else -> {
            }
        }
    }

    override fun initInjectComponent() {
        DaggerUserComponent
            .builder()
            .activityComponent(activityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)
        // Attaching the view lets the presenter deliver getVerifyCode, updateCid and loginOut to
        // this screen.
        mPresenter.attachView(this)
    }

    override fun getVerifyCode(t: Boolean) {
        if (t) {
            myToast("验证码已发送请注意查收")
        }
    }

    override fun loginOut(t: Boolean) {
        if (t) {
            myToast("账号注销成功")
            // Emptying the token comes before the stack is cleared, so the login screen opens with
            // no session in place.
            AppPrefsUtils.appPrefsUtils.putString("passenger_token", "")
            AppManager.instance.finishAllActivity()
            startActivity<LoginActivity>()
            finish()
        }
    }

    override fun updateCid(t: Boolean) {
        if (t) {
            // Both the account label and the typed code must be non-empty before the code is sent
            // to logout, or a toast asks for a valid code.
            if (!TextUtils.isEmpty(login_user.text.toString()) && !TextUtils.isEmpty(inputVerifyCode.text.toString())) {
                mPresenter.logout(inputVerifyCode.text.toString())
            } else {
                myToast("请输入正确的验证码")
            }
        }
    }
}
