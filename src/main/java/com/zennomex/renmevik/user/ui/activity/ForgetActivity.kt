/*
 * Resets a forgotten password by phone: the user picks a dial code, enters the number, asks for an
 * SMS code, then submits that code with a new password. onCreate styles the status bar, ties
 * button enablement to the number field and binds the click handlers. Those handlers validate the
 * fields and then call sendMsg or resetPsd on ForgetPresenter. The presenter answers through
 * getVerifyCodeSuccess and resetPasswordSuccess, and the latter closes the screen. Injection
 * attaches this activity to mPresenter before any handler can fire.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils.isEmpty
import android.widget.Toast
import com.zennomex.renmevik.base.R as baseR
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.tingche.subjoin.city.CityPicker
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.inter.OnPickListener
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.ForgetPresenter
import com.zennomex.renmevik.user.presenter.view.ForgetView
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.renmevik.base.widgets.VerifyButton
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_forget.*

/**
 * 忘记密码界面
 */
class ForgetActivity : BaseMvpActivity<ForgetPresenter>(), ForgetView {

    /**
     * 初始化注入
     */
    override fun initInjectComponent() {
        DaggerUserComponent
                .builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * 布局id
     */
    override fun setLayoutId(): Int = R.layout.activity_forget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three steps reach views through synthetic properties, so they run only after
        // super.onCreate.
        initBar()
        initData()
        initEvent()
    }

    /**
     * 初始化Bar
     */
    private fun initBar() {
        ImmersionBar.with(this)
                .statusBarColor(baseR.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Enablement only needs a non-empty number, and the stricter length rule is applied on
        // click. A 7-digit number therefore leaves the button enabled but shows a toast when
        // pressed.
        sureBtn.isEnable(usernamef) { checkLoginEnable() }
        codef.isEnable(usernamef) { checkLoginEnable() }
    }

    /**
     * 检查是否可以点击登录
     */
    private fun checkLoginEnable(): Boolean {
        return !isEmpty(usernamef.text.toString())
    }

    // Tracks whether the password is shown. It starts false, so the first tap reveals the text.
    var isSight: Boolean = false

    /**
     * 初始化事件绑定
     */
    private fun initEvent() {
        //查看密码
        sight_password_tv.onClick {
            if (!isSight) {
                isSight = true
                sight_password_tv.setImageDrawable(resources.getDrawable(R.drawable.xs))
                // A plain text class with no password variation shows the typed characters.
                inputPasswordf.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                isSight = false
                sight_password_tv.setImageDrawable(resources.getDrawable(R.drawable.yc))
                inputPasswordf.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Combining the text class with the password variation masks the input again.
                inputPasswordf.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        //重置密码
        sureBtn.setOnClickListener {
            // Numbers shorter than 8 characters are rejected, for example "1234567". The checks
            // run in order and stop at the first failure, so only one toast appears per click.
            if ((usernamef.text.toString().isEmpty()) || usernamef.text.toString().length < 8) {
                Toast.makeText(this, resources.getString(R.string.input_login_phone), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if ((area_tv.text.toString().isEmpty()) ) {
                Toast.makeText(this, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if ((inputVerifyCodef.text.toString().isEmpty())) {
                Toast.makeText(this, resources.getString(R.string.input_login_code), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Password format is decided by validatePhonePass in UserPrefsUtils, and a false
            // result blocks the request.
            if (!UserPrefsUtils.getUserPrefsUtils().validatePhonePass(inputPasswordf.text.toString())) {
                Toast.makeText(this, resources.getString(R.string.input_psd), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // area_tv holds the dial code with its leading plus, as set by the picker below.
            mPresenter.resetPsd(usernamef.text.toString(), inputVerifyCodef.text.toString(), inputPasswordf.text.toString(), area_tv.text.toString())
        }

        //获取区号
        area_tv.onClick {
            CityPicker.getInstance()
                    .setAnimationStyle(R.style.FragmentDialogAnimator)
                    .setOnPickListener(object : OnPickListener {
                        override fun cancel() {}

                        override fun onLocate() {}

                        override fun onPick(position: Int, data: City) {
                            // Picking a city whose tel is "44" makes the field read "+44". cancel
                            // and onLocate leave the field unchanged.
                            area_tv.text = "+" + data.tel
                        }
                    })
                    .show(supportFragmentManager)
        }

        //获取短信验证码
        codef.setOnVerifyBtnClick(object : VerifyButton.OnVerifyBtnClick {
            override fun onClick(): Boolean {
                // The same number and dial-code checks as the reset button are repeated here,
                // because a code is requested before the form is submitted. The handler returns
                // false when a check fails and true once sendMsg is called.
                if ((usernamef.text.toString().isNullOrEmpty()) || usernamef.text.toString().length < 8) {
                    Toast.makeText(this@ForgetActivity, resources.getString(R.string.input_login_phone), Toast.LENGTH_SHORT).show()
                    return false
                }

                if ((area_tv.text.toString().isEmpty())) {
                    Toast.makeText(this@ForgetActivity, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                    return false
                }

                mPresenter.sendMsg(usernamef.text.toString(), area_tv.text.toString(), "U")
                return true
            }
        })
    }

    /**
     * void getVerifyCodeSuccess()
     *
     * 发送短信验证码成功
     */
    override fun getVerifyCodeSuccess() {
        Toast.makeText(this, getStringExt(R.string.send_verify_code_success), Toast.LENGTH_SHORT).show()
    }

    /**
     * void resetPasswordSuccess()
     *
     * 重置密码成功
     */
    override fun resetPasswordSuccess() {
        Toast.makeText(this, getStringExt(R.string.reset_password_success), Toast.LENGTH_SHORT).show()
        // Ends this activity once the reset has succeeded.
        finish()
    }
}
