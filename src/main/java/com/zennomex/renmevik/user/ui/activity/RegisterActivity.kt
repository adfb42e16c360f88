/*
 * Runs the registration screen, where the user enters a phone number, an area code picked from a
 * city list, an SMS verification code and a password, and hands them to the injected
 * RegisterPresenter. onCreate styles the status bar and then wires every listener through
 * initView. initInjectComponent sets the presenter's mView to this activity, which is how the
 * presenter's results come back to getVerifyCode and getRegisterResult. The same phone and area
 * checks guard both the verification-code button and the register button. A successful
 * registration opens LoginActivity and closes this screen.
 */
package com.zennomex.renmevik.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.Toast
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.widgets.popup.PersionalDialog
import com.zennomex.renmevik.tingche.subjoin.city.CityPicker
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.inter.OnPickListener
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.bean.RegisterResbond
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.RegisterPresenter
import com.zennomex.renmevik.user.presenter.view.RegisterView
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.renmevik.base.widgets.VerifyButton
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 注册页面
 */
class RegisterActivity : BaseMvpActivity<RegisterPresenter>(), RegisterView {


    // Holds whether the password is currently shown in plain text; sight_password_tv flips it, and
    // since it starts false the first tap reveals the password.
    var isSight = false
    override fun setLayoutId(): Int {

        return R.layout.activity_register
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBar()
        initView()
    }

    fun initView() {
        initData()
        initEvent()
    }


    private fun initBar() {
        ImmersionBar.with(this)
                .statusBarColor(com.zennomex.renmevik.base.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
    }

    override fun initInjectComponent() {
        DaggerUserComponent.builder()
                .userModule(UserModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    private fun initData() {

        // Links the verify button to the phone field, using checkLoginEnable as the condition,
        // which is false while the phone text is empty.
        code.isEnable(username) { checkLoginEnable() }

    }

    private fun checkLoginEnable(): Boolean {

        return !TextUtils.isEmpty(username.text.toString())
    }

    private fun initEvent() {
        // The callback returns false after showing a warning toast, and returns true only once the
        // code request has been handed to the presenter.
        code.setOnVerifyBtnClick(object : VerifyButton.OnVerifyBtnClick {
            override fun onClick(): Boolean {

                // Any phone number shorter than 8 characters is rejected: "1234567" shows the
                // toast, while "12345678" passes on to the area check.
                if (username.text.toString().isNullOrEmpty() || username.text.toString().length < 8) {
                    Toast.makeText(this@RegisterActivity, resources.getString(R.string.input_login_phone),Toast.LENGTH_SHORT).show()
                    return false
                }

                // The picker sets this text to "+" plus the chosen code, so empty text here means
                // no area has been picked yet.
                if (loginAreatv.text.toString().isNullOrEmpty()) {
                    Toast.makeText(this@RegisterActivity, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                    return false
                }
                mPresenter!!.getVerifyCode(username.text.toString(), loginAreatv.text.toString(),"R")
                return true
            }
        })

        registerBtn.onClick {
            // The checks run in a fixed order (phone, area, code, then password through
            // validatePhonePass), and the first one that fails shows its toast and ends the click.
            if (username.text.toString().isNullOrEmpty() || username.text.toString().length < 8) {
                Toast.makeText(this@RegisterActivity, resources.getString(R.string.input_login_phone), Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (loginAreatv.text.toString().isNullOrEmpty()) {
                Toast.makeText(this@RegisterActivity, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (inputVerifyCode.text.toString().isNullOrEmpty()) {
                Toast.makeText(this@RegisterActivity, resources.getString(R.string.input_login_code), Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (!UserPrefsUtils.getUserPrefsUtils().validatePhonePass(inputPassword.text.toString())) {
                Toast.makeText(this@RegisterActivity, resources.getString(R.string.input_psd), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            // When the agreement box is unchecked, the dialog asks for consent first; when it is
            // already checked, registration starts at once.
            if (!agreement.isChecked) {
                // Accepting the dialog ticks the agreement box and registers right away
                PersionalDialog(this@RegisterActivity).setOnItemClickListener(object : PersionalDialog.OnItemClickListenerDialog {
                    // The dialog's type argument is ignored, so any dialog click counts as
                    // acceptance.
                    override fun onDialogClick(type: Int) {
                        agreement.isChecked=true
                        mPresenter!!.register(username.text.toString(), loginAreatv.text.toString(), inputVerifyCode.text.toString(), inputPassword.text.toString())
                    }
                }).show()
            } else {
                mPresenter!!.register(username.text.toString(), loginAreatv.text.toString(), inputVerifyCode.text.toString(), inputPassword.text.toString())
            }





        }

        sight_password_tv.onClick {
            if (!isSight) {
                isSight = true
                sight_password_tv.setImageDrawable(resources.getDrawable(R.drawable.xs))
                // TYPE_CLASS_TEXT with no password variation shows the characters as typed.
                inputPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                isSight = false
                sight_password_tv.setImageDrawable(resources.getDrawable(R.drawable.yc))
                inputPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Combining the text class with the password variation masks the input, and this
                // second assignment is the value that stays in effect.
                inputPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
        loginAreatv.onClick {
            val cityPicker = CityPicker.getInstance()
                    .setAnimationStyle(R.style.FragmentDialogAnimator)
                    .setOnPickListener(object : OnPickListener {
                        override fun onPick(position: Int, data: City) {
                            // A city whose tel is "86" yields "+86", and the presenter receives
                            // this exact string as the area code for both the code request and
                            // registration.
                            loginAreatv.text = "+" + data.tel
                        }

                        // Locating and cancelling leave the current area text unchanged.
                        override fun onLocate() {

                        }
                        override fun cancel() {

                        }
                    })
            cityPicker.show(supportFragmentManager)
        }

        userAgreementTv.onClick {
            // Opens the service agreement page in the in-app web view, titled 用户协议.
            WebViewNewClientActivity.actionStart(this@RegisterActivity, "http://portal.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/service-agreement", "用户协议","1")
        }
        userPrivateTv.onClick {
            WebViewNewClientActivity.actionStart(this@RegisterActivity, "http://portal.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/privacy-agreement", "用户隐私协议","1")

        }
    }

    // The presenter calls this after the verification code is sent, and it only shows a
    // confirmation toast.
    override fun getVerifyCode() {
        Toast.makeText(this, getStringExt(R.string.send_verify_code_success), Toast.LENGTH_SHORT).show()
    }

    override fun initToolBar() {

    }

    // The result object is not read; reaching this method is enough to treat registration as
    // successful.
    override fun getRegisterResult(result: RegisterResbond) {

        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // finish removes this screen, so pressing back from the login screen does not return to
        // the registration form.
        finish()

    }

    // Returns true only when the phone, code and password fields are all non-empty and the
    // agreement box is unchecked.
    private fun checkRegisterEnable(): Boolean {

        return (!TextUtils.isEmpty(username.text.toString()) && !TextUtils.isEmpty(inputVerifyCode.text.toString()) && !TextUtils.isEmpty(inputPassword.text.toString()) && !agreement.isChecked)
    }
}
