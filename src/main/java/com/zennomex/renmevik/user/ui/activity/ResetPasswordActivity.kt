/*
 * Runs the password reset screen. initView fills, masks and locks the phone field when a stored
 * user phone exists, and ties the submit button to the four input fields. initEvent asks the
 * presenter to send a verification code and submits the new password, code and phone once both
 * password entries match. The presenter reports back through getVerifyCodeSuccess and
 * resetPasswordSuccess.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.provider.ext.getUserPhone
import com.zennomex.renmevik.provider.ext.getUserPhoneEare
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.ResetPasswordPresenter
import com.zennomex.renmevik.user.presenter.view.ResetPasswordView
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : BaseMvpActivity<ResetPasswordPresenter>(), ResetPasswordView {
    // Set in initView; the click handlers read it through phoneNumber, so it must be assigned
    // before any click can happen.
    private lateinit var mobile: String
    override fun setLayoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun initInjectComponent() {
        DaggerUserComponent.builder().userModule(UserModule()).activityComponent(activityComponent).build().inject(this)
        // Called after inject(this), so the injected presenter exists when the view is attached.
        mPresenter.attachView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        mobile = getUserPhone()
       // An empty string means no stored phone, so the field stays editable and the typed number
       // is used instead.
       if (mobile != ""){
           phone.isEnabled = false
           // The field shows the masked number, so phoneNumber sends mobile rather than this text.
           phone.setText(AppUtils.instance.replacePhoneWithAsterisk(mobile))
       }
        // Each of the four fields is registered with forgetBt, with checkEnable as the condition
        // that is evaluated.
        forgetBt.isEnable(phone) {
            checkEnable()
        }
        forgetBt.isEnable(codeNum) {
            checkEnable()
        }
        forgetBt.isEnable(newPswd) {
            checkEnable()
        }
        forgetBt.isEnable(newAgin) {
            checkEnable()
        }
    }


    private fun initEvent() {
        code.setOnVerifyBtnClick {
            mPresenter.sendMsg(phoneNumber(), getUserPhoneEare(), "U")
            true
        }
        forgetBt.onClick {
            var pwd = newPswd.text.toString()
            // On a mismatch only a toast is shown, and the presenter is never called.
            if (pwd != newAgin.text.toString()) {
                var tip = getStringExt(R.string.input_login_password_no_equality)
                val toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            // Arguments are passed in the order password, code, phone.
            mPresenter.resetPsd(pwd, codeNum.text.toString(), phoneNumber())
        }
    }

    override fun resetPasswordSuccess() {
        val toast = Toast.makeText(this, "重置密码成功", Toast.LENGTH_SHORT)
        toast.show()
        finish()
    }

    override fun getVerifyCodeSuccess() {
        val toast = Toast.makeText(this, "发送验证码成功", Toast.LENGTH_SHORT)
        toast.show()
    }

    // The stored number when the user has one, else the number typed into the phone field.
    private fun phoneNumber() = if (mobile != "") mobile else phone.text.toString()

    // True only when all four fields hold text; a stored phone counts because its masked text
    // fills the field.
    private fun checkEnable(): Boolean {
        return (phone.text.isNotEmpty()
                && codeNum.text.isNotEmpty()
                && newPswd.text.isNotEmpty()
                && newAgin.text.isNotEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the code button's countdown when the screen is destroyed.
        code.clearCountDown()
    }
}
