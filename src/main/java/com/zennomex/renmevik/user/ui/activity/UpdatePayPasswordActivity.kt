/*
 * Lets the user enter their current pay password on a keypad view, check it through the presenter,
 * and move on to the payment-password setting page when it matches. The keypad reports a finished
 * entry through onInputFinish, which stores the value and enables confirm. Confirm passes that
 * value to the presenter, whose answer arrives in checkPayPassword. A bus subscription closes the
 * page when a SetPayPaswordEvent is posted, and onDestroy unregisters it.
 */
package com.zennomex.renmevik.user.ui.activity

import android.widget.Toast

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.widgets.PayPwdView
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.event.SetPayPaswordEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.UpdatePayPasswordPresenter
import com.zennomex.renmevik.user.presenter.view.UpdatePayPasswordView

import kotlinx.android.synthetic.main.activity_update_pay_password.*

import org.jetbrains.anko.startActivity

/**
 * Update pay password
 */
class UpdatePayPasswordActivity : BaseMvpActivity<UpdatePayPasswordPresenter>(), PayPwdView.InputCallBack, UpdatePayPasswordView {

    /**
     * Holds the last complete entry from the keypad; it stays null until onInputFinish runs, which
     * is also the point at which confirm becomes enabled.
     */
    private var payPassword: String? = null

    override fun setLayoutId() = R.layout.activity_update_pay_password

    override fun setupViews() {

        dialogTitle.text = getString(R.string.update_pay_password_lab)

        //Forget password
        forget.onClick {
            //Jump to the phone verification page
            startActivity<VerificationPayPhoneNumActivity>()
        }
        //confirm
        confirm.onClick {
            // The non-null assertion relies on confirm staying disabled until onInputFinish has
            // stored a value.
            mPresenter.checkPayPassword(payPassword!!)
        }

        // Enter the password number
        this.payPwdView.setInputMethodView(this.inputMethodView)
        payPwdView.setInputCallBack(this)
        // Starts disabled so that no check can be requested before a full password has been
        // entered on the keypad.
        confirm.isEnabled = false

        //Register the event to listen to bus
        initEvent()
    }

    private fun initEvent() {
        // Close this page once the pay password has been set
        Bus.observable<SetPayPaswordEvent>()
                .subscribe {
                    finish()
                }
                .registerInBus(this)
    }

    override fun onInputFinish(result: String) {
        confirm.isEnabled = true
        payPassword = result
    }

    override fun checkPayPassword(result: Boolean) {
        if (result) {
            // On a match, the stored password is handed to the setting page after a 100 ms delay
            // on the app handler.
            RenmeVikApp.mHandler.postDelayed(
                {
                    // Payment password set page
                    SettingPaymentActivity.actionStartUpdate(this, payPassword)
                }, 100)


        } else {
            Toast.makeText(this, this.getStringExt(R.string.input_pay_password_error), Toast.LENGTH_SHORT).show()
        }
    }

    override fun initInjectComponent() {
        DaggerUserComponent.builder()
                .userModule(UserModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
