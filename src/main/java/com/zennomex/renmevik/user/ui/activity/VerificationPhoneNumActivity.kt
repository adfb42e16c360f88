/*
 * Verifies the signed-in user's current phone with a code as the first step of changing it, then
 * opens ChangePhoneActivity with the phone and code. Setup runs from onCreate through initView,
 * which fills the phone field and wires the code and commit buttons. Results come back from the
 * presenter through setVerifyCode and verifyPhone. A SetPayPaswordEvent on the bus finishes the
 * page, and onDestroy unregisters that subscription.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.provider.ext.getUserPhone
import com.zennomex.renmevik.provider.ext.getUserPhoneEare
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.event.SetPayPaswordEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.ChangePhonePresenter
import com.zennomex.renmevik.user.presenter.view.ChangePhoneView

import kotlinx.android.synthetic.main.activity_verification_phone.*

import org.jetbrains.anko.toast

/**
 * ChangePhone Validation phone number
 */
@Route(path = ARouterPath.User.ACTIVITY_SETTING_PAY_PASSWORD)
class VerificationPhoneNumActivity : BaseMvpActivity<ChangePhonePresenter>(), ChangePhoneView {

    override fun setLayoutId() = R.layout.activity_verification_phone

    /**
     * The stored phone of the signed-in user, set in initData.
     */
    private lateinit var phoneNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // initData runs first so that phoneNumber is set before any handler from initEvent can
        // read it.
        initData()
        initEvent()
    }

    private fun initEvent() {
        commit.onClick {
            val verifiCodeStr = verifyCode.text.toString()
            mPresenter.verifyPhone(phoneNumber, verifiCodeStr)
        }
        // Close this page once the pay password has been set
        Bus.observable<SetPayPaswordEvent>()
                .subscribe {
                    finish()
                }
                .registerInBus(this)
    }

    private fun initData() {
        phoneNumber = getUserPhone()
        // Prefilling the field also satisfies the phone half of checkBtnEnable whenever a stored
        // number exists.
        phone.setText(phoneNumber)
        code.setOnVerifyBtnClick {
            mPresenter.setVerifyCode(phoneNumber, getUserPhoneEare(), "U")
            true
        }
        commit.isEnable(verifyCode) {
            checkBtnEnable()
        }
    }

    /**
     * This is true only when both the code field and the phone field hold text, so an empty stored
     * phone keeps commit disabled.
     */
    private fun checkBtnEnable() = !verifyCode.text.isNullOrEmpty() && !phone.text.isNullOrEmpty()

    override fun setVerifyCode(t: Boolean) {
        toast(getStringExt(R.string.send_verify_code_success))
    }

    override fun changePhone(t: Boolean) {
    }

    override fun verifyPhone(t: Boolean) {
        // Opens the change-phone page after 300 ms, reading the code text when the delayed block
        // runs rather than when the result arrives.
        RenmeVikApp.mHandler.postDelayed({
            ChangePhoneActivity.actionStart(this, phoneNumber, verifyCode.text.toString())
        }, 300)

    }

    override fun initInjectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

}
