/*
 * Runs the login screen, which signs in with a phone number and area code by either a password or
 * an SMS verify code. Every click goes through one onClick dispatcher. The loginType flag,
 * switched by the two mode tabs, decides which fields are checked and which type string is sent to
 * the injected LoginPresenter. Results come back through the LoginView callbacks getLoginResult
 * and getVerifyCode. A bus subscription on LoginEvent lives until onDestroy unregisters it.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClient
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.widgets.popup.PersionalDialog
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.provider.arouter.utils.ARouterUtils
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.tingche.subjoin.city.CityPicker
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.inter.OnPickListener
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.event.LoginEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.LoginPresenter
import com.zennomex.renmevik.user.presenter.view.LoginView
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.renmevik.base.widgets.VerifyButton
import com.gyf.barlibrary.ImmersionBar

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 登录页
 */
@Route(path = ARouterPath.User.ACTIVITY_URL_LOGIN)
class LoginActivity : BaseMvpActivity<LoginPresenter>(), View.OnClickListener, ViewPager.OnPageChangeListener, LoginView {

    /**
     * True while the password is shown in plain text; sight_password_tv flips it and swaps the eye
     * icon and the input type together.
     */
    var isSight = false
    /**
     * true means password mode and false means verify-code mode; it starts in password mode and
     * only the two tab clicks change it.
     */
    var loginType = true
    /**
     * Login type string passed to startLogin: "1" for password and "0" for code, set just before
     * each login attempt, so the "2" and "3" values set by the weixin and zhifubao clicks are
     * overwritten by the next login click.
     */
    var type = "1"
    private var user: User? = null  //登录者

    override fun setLayoutId(): Int = R.layout.activity_login

    /**
     * Steps run in order: super.onCreate, then the action bar is hidden, then the status bar is
     * styled, then listeners and the send-code binding are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        initImmersionBarLogin()
        initView()
        initData()
        // Slides the screen in from the bottom and pairs it with the anim_null animation for the
        // outgoing side.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_null)
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected fun initImmersionBarLogin() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.longin_status)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
    }

    //数据初始化 init data of view
    private fun initView() {
        initEvent()
    }

    private fun initData() {
        // Hands the username field and checkLoginEnable to the isEnable extension for the
        // send-code button codeLogin.
        codeLogin.isEnable(username, { checkLoginEnable() })
    }

    /**
     * True for any non-empty username, even one shorter than 8 characters; the length rule is
     * enforced only when a button is clicked.
     */
    private fun checkLoginEnable(): Boolean {
        return !TextUtils.isEmpty(username.text.toString())
    }

    // 设置事件 Listener and CallBack  init Event
    private fun initEvent() {
        loginPasswordLl.onClick(this)
        loginCodeLl.onClick(this)
        login_area_tv.onClick(this)
        sight_password_tv.onClick(this)
        register_tv.onClick(this)
        forget_password_tv.onClick(this)
        login_tv.onClick(this)
        weixin.onClick(this)
        zhifubao.onClick(this)
        login_youke_tv.onClick(this)
        user_agreement_tv.onClick(this)
        user_private_tv.onClick(this)
        // Returning false rejects the send-code press. The checks are the same as for login: a
        // username of 7 characters such as "1234567" triggers a toast, and so does an empty area
        // code. Otherwise the code is requested with "L" as the third argument and true is
        // returned.
        codeLogin.setOnVerifyBtnClick(object : VerifyButton.OnVerifyBtnClick {
            override fun onClick(): Boolean {
                if (username.text.toString().isEmpty() || username.text.toString().length < 8) {
                    Toast.makeText(this@LoginActivity, resources.getString(R.string.input_login_phone), Toast.LENGTH_SHORT).show()
                    return false
                }
                if (login_area_tv.text.toString().isEmpty()) {
                    Toast.makeText(this@LoginActivity, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                    return false
                }
                mPresenter.getVerifyCode(username.text.toString(), login_area_tv.text.toString(), "L")
                return true
            }
        })

        // On each LoginEvent, saves user if it is set and closes the screen; registerInBus ties
        // the subscription to this activity, and onDestroy calls Bus.unregister(this).
        var mRxInBus: Disposable = Bus.bus.ofType(LoginEvent::class.java)
                .subscribe {
                    user?.let { UserPrefsUtils.getUserPrefsUtils().putUserInfo(it) }
                    finish()
                }
        registerInBus(mRxInBus, this)
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Password tab: uses the ma_bg background, shows the register row and the password
            // row, hides the code row and moves the underline to this tab.
            R.id.loginPasswordLl -> {
                mimayanzhengmLl.background = getDrawableExt(this, R.drawable.ma_bg)
                registeLl.visibility = View.VISIBLE
                login_password_tv.setTextColor(login_password_tv.resources.getColor(R.color.tan_home))
                login_code_tv.setTextColor(login_code_tv.resources.getColor(R.color.common_yzm))
                login_password_vw.visibility = View.VISIBLE
                login_code_vw.visibility = View.INVISIBLE
                paswordLL.visibility = View.VISIBLE
                verifyCodeLL.visibility = View.GONE
                loginType = true
            }
            // Code tab: the mirror image of the password tab, which also hides the register row.
            R.id.loginCodeLl -> {
                mimayanzhengmLl.background = getDrawableExt(this, R.drawable.yan_bg)
                registeLl.visibility = View.GONE
                login_password_tv.setTextColor(login_password_tv.resources.getColor(R.color.common_yzm))
                login_code_tv.setTextColor(login_code_tv.resources.getColor(R.color.tan_home))
                login_password_vw.visibility = View.INVISIBLE
                login_code_vw.visibility = View.VISIBLE
                paswordLL.visibility = View.GONE
                verifyCodeLL.visibility = View.VISIBLE
                loginType = false
            }
            // Opens the area picker; only onPick acts, and cancel and onLocate do nothing.
            R.id.login_area_tv -> {
                CityPicker.getInstance()
                        .setAnimationStyle(R.style.FragmentDialogAnimator)
                        .setOnPickListener(object : OnPickListener {
                            override fun cancel() {

                            }

                            override fun onLocate() {
                            }

                            override fun onPick(position: Int, data: City) {
                                // Stores the dialling prefix with a leading plus: tel "86" becomes
                                // "+86". This exact text is what getVerifyCode and startLogin
                                // receive as the area code.
                                login_area_tv.text = ("+" + data.tel)
                            }
                        })
                        .show(supportFragmentManager)
            }
            // Switches between visible and masked password input, keeping isSight, the icon and
            // inputType in step.
            R.id.sight_password_tv -> {
                if (!isSight) {
                    isSight = true
                    sight_password_tv.setImageDrawable(resources.getDrawable(R.drawable.xs))
                    //设置EditText文本为可见的
                    inputPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    isSight = false
                    sight_password_tv.setImageDrawable(resources.getDrawable(R.drawable.yc))
                    inputPassword.inputType = 129
                }

            }
            R.id.register_tv -> {
                AnkoInternals.internalStartActivity(this@LoginActivity, RegisterActivity::class.java, arrayOf())
            }
            R.id.forget_password_tv -> {
                AnkoInternals.internalStartActivity(this@LoginActivity, ForgetActivity::class.java, arrayOf())
            }
            R.id.user_agreement_tv->{
                WebViewNewClientActivity.actionStart(this,"http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/service-agreement","用户协议","1")
            }
            R.id.user_private_tv->{
                WebViewNewClientActivity.actionStart(this,"http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/privacy-agreement","用户隐私协议","1")

            }
            // The AMap privacy flags are set on every login press, before validation, so they are
            // set even when a check later fails.
            R.id.login_tv -> {
                AMapLocationClient.updatePrivacyShow(this,true,true)
                AMapLocationClient.updatePrivacyAgree(this,true)

                val name = username.text.toString()
                val code = inputPassword.text.toString()
                val mVerifyCode = inputVerifyCode.text.toString()
                // Checks run in order: phone at least 8 characters, then area code, then the field
                // for the current mode. The first failure shows its toast and returns.
                if (loginType) {
                    type = "1"
                    if (username.text.toString().isEmpty() || username.text.toString().length < 8) {
                        Toast.makeText(this@LoginActivity, resources.getString(R.string.input_login_phone), Toast.LENGTH_SHORT).show()
                        return
                    } else if (login_area_tv.text.toString().isEmpty()) {
                        Toast.makeText(this@LoginActivity, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                        return
                    } else if (inputPassword.text.toString().isEmpty()) {
                        Toast.makeText(this@LoginActivity, resources.getString(R.string.input_register_psd), Toast.LENGTH_SHORT).show()
                        return
                    }
                } else {
                    type = "0"
                    if (username.text.toString().isEmpty() || username.text.toString().length < 8) {
                        Toast.makeText(this@LoginActivity, resources.getString(R.string.input_login_phone), Toast.LENGTH_SHORT).show()
                        return
                    } else if (login_area_tv.text.toString().isEmpty()) {
                        Toast.makeText(this@LoginActivity, resources.getString(R.string.select_phone), Toast.LENGTH_SHORT).show()
                        return
                    } else if (inputVerifyCode.text.toString().isEmpty()) {
                        Toast.makeText(this@LoginActivity, resources.getString(R.string.input_login_code), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // Both the password and the verify-code text are always sent; type tells the
                // presenter which one applies.
                if (agreement.isChecked) {
                    mPresenter.startLogin(username.text.toString(), login_area_tv.text.toString(), inputPassword.text.toString(), type, inputVerifyCode.text.toString())
                } else {
                    // Without the agreement ticked, a dialog is shown instead; clicking any of its
                    // items, whatever the position, ticks the agreement and then runs the same
                    // login call.
                    PersionalDialog(this)
                            .setOnItemClickListener(object : PersionalDialog.OnItemClickListenerDialog {
                                override fun onDialogClick(position: Int) {
                                    agreement.isChecked = true
                                    mPresenter.startLogin(username.text.toString(), login_area_tv.text.toString(), inputPassword.text.toString(), type, inputVerifyCode.text.toString())
                                }

                            })
                            .show()
                }

            }
            // Only records the type and starts nothing by itself.
            R.id.weixin -> {
                type = "2"
            }
            R.id.zhifubao -> {
                type = "3"
            }
            // Guest login click is accepted but does nothing.
            R.id.login_youke_tv -> {
            }

        }

    }

    /**
     * Builds the permission list and passes it to handlePermission; the granted callback takes no
     * action.
     */
    private fun initRequestManifest() {
        var mShell= arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE"
        )
        handlePermission(mShell,
                object : DefaultPermissionListener(this) {
                    override fun onGranted() {
                    }
                })
    }



    /**
     * Base-class styling hook: a white status bar, unlike the longin_status colour that
     * initImmersionBarLogin applies in onCreate; both use dark status-bar text.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(com.zennomex.renmevik.base.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
    }

    /**
     * inject fills mPresenter, so attachView must come after it; calling it earlier would reach an
     * uninitialised presenter.
     */
    override fun initInjectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Presenter success path: saves the user, routes to "/app/HomeMainActivity" and closes this
     * screen, so Back does not return to login.
     */
    override fun getLoginResult(user: User) {
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(user)
        ARouterUtils.getInstance().startNavigation("/app/HomeMainActivity")
        finish()
    }

    override fun checkRegister(isRegister: Boolean) {

    }

    /**
     * Called after the presenter has requested the code; it only confirms with a toast, and the
     * countdown belongs to VerifyButton.
     */
    override fun getVerifyCode() {
        Toast.makeText(this@LoginActivity, getStringExt(this, R.string.send_verify_code_success), Toast.LENGTH_SHORT).show()
    }

    /**
     * The ViewPager listener methods are required by the interface and have empty bodies.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * Unregisters this activity's bus subscriptions before the base teardown runs, so that
     * LoginEvent can no longer call finish on a destroyed screen.
     */
    override fun onDestroy() {
        Bus.unregister(this)
        super.onDestroy()
    }


}
