/*
 * Confirms the signed-in user's stored phone with a verification code before opening the
 * payment-password setting page. setupViews reads the phone, ties the commit button's enabled
 * state to the code field and wires the clicks. The presenter reports back through verifyPhone. A
 * SetPayPaswordEvent on the bus closes this page, and onDestroy unregisters that subscription.
 */
package com.zennomex.renmevik.user.ui.activity

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.provider.ext.getUserPhone
import com.zennomex.renmevik.provider.ext.getUserPhoneEare
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.event.SetPayPaswordEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.ChangePhonePresenter
import com.zennomex.renmevik.user.presenter.view.ChangePhoneView

import kotlinx.android.synthetic.main.activity_verification_pay_phone.*

/**
 * Verification phone number for payment password
 */
class VerificationPayPhoneNumActivity : BaseMvpActivity<ChangePhonePresenter>(), ChangePhoneView {

    override fun setLayoutId() = R.layout.activity_verification_pay_phone

    // The stored phone of the signed-in user, set in setupViews.
    private lateinit var phone: String

    override fun setupViews() {
        // This must run first because phone is lateinit and both click handlers read it.
        phone = getUserPhone()
        // Commit's enabled state follows verifyCode through checkEnable, which is true only when
        // the field holds text.
        commit.isEnable(verifyCode) {
            checkEnable()
        }
        initEvent()
    }

    private fun initEvent() {
        code.onClick {
            // Asks the presenter for a code for the stored phone and its area value.
            mPresenter.setVerifyCode(phone, getUserPhoneEare(), "U")
        }
        commit.onClick {
            mPresenter.verifyPhone(phone, verifyCode.text.toString())
        }
        // Close this page once the pay password has been set
        Bus.observable<SetPayPaswordEvent>()
                .subscribe {
                    finish()
                }
                .registerInBus(this)
    }

    override fun setVerifyCode(t: Boolean) {

    }


    override fun verifyPhone(t: Boolean) {
        RenmeVikApp.mHandler.postDelayed({
            // Opens the setting page 300 ms later, passing the phone and the code text as it reads
            // when the delayed block runs.
            SettingPaymentActivity.actionStartSetting(this, phone, verifyCode.text.toString())
        }, 300)
    }

    override fun changePhone(t: Boolean) {
    }

    private fun checkEnable() = !verifyCode.text.isNullOrEmpty()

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
