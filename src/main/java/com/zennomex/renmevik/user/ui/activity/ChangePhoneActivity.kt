/*
 * Lets a user replace the account phone number. actionStart opens the screen with the old number
 * and its code as extras, and setupViews wires the phone and code fields to ChangePhonePresenter.
 * Requesting a code calls setVerifyCode on the presenter, and submitting calls changePhone with
 * the old and new values. The presenter reports back through the ChangePhoneView callbacks, and on
 * success the new number is saved to UserPrefsUtils. initInjectComponent must run so that
 * mPresenter is injected and attached before any click reaches it.
 */
package com.zennomex.renmevik.user.ui.activity

import android.app.Activity
import android.text.TextUtils.isEmpty
import android.widget.Toast
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.provider.ext.getUserPhoneEare
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.ChangePhonePresenter
import com.zennomex.renmevik.user.presenter.view.ChangePhoneView
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import kotlinx.android.synthetic.main.activity_verification_phone.*
import org.jetbrains.anko.startActivity

class ChangePhoneActivity : BaseMvpActivity<ChangePhonePresenter>(), ChangePhoneView {

    companion object {
        const val oldPhoneLab = "oldPhone"
        const val oldCodeLab = "oldCode"
        /**
         * Both values travel as intent extras under oldPhoneLab and oldCodeLab, and setupViews
         * reads them back under the same keys.
         */
        fun actionStart(activity: Activity, oldPhone: String, oldCode: String) {
            activity.startActivity<ChangePhoneActivity>(
                    oldPhoneLab to oldPhone,
                    oldCodeLab to oldCode
            )
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_verification_phone
    }

    override fun setupViews() {

        val oldPhone = intent.getStringExtra(oldPhoneLab)
        val oldCode = intent.getStringExtra(oldCodeLab)

        commit.text = getStringExt(R.string.change_phone_right)

        commit.onClick {
            if (isEmpty(phone.text)) {
                Toast.makeText(this, getStringExt(R.string.input_phone_number), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            if (isEmpty(verifyCode.text)) {
                Toast.makeText(this, getStringExt(R.string.input_login_code), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            // The !! assertions depend on the screen being opened through actionStart, which
            // always puts both extras. The two field checks above run first, so the presenter only
            // receives non-empty new values.
            mPresenter.changePhone(oldPhone!!, phone.text.toString(), oldCode!!, verifyCode.text.toString())
        }

        code.setOnVerifyBtnClick {
            // The area code comes from getUserPhoneEare, and the flag string is passed to the
            // presenter unchanged.
            mPresenter.setVerifyCode(phone.text.toString(), getUserPhoneEare(), "R")
            true
        }

        // checkSendCode is the rule isEnable applies to the code button for the phone field, while
        // commit is tied to both fields through checkBind.
        code.isEnable(phone) {
            checkSendCode()
        }

        commit.isEnable(phone) {
            checkBind()
        }

        commit.isEnable(verifyCode) {
            checkBind()
        }
    }

    private fun checkSendCode(): Boolean {
        return phone.text.isNotEmpty()
    }

    private fun checkBind(): Boolean {
        return phone.text.isNotEmpty() && verifyCode.text.isNotEmpty()
    }

    override fun verifyPhone(t: Boolean) {

    }

    override fun setVerifyCode(t: Boolean) {
        myToast(getStringExt(R.string.send_verify_code_success))
    }

    override fun changePhone(t: Boolean) {
        // The number stored is read from the field when the result arrives, not when the request
        // was sent.
        UserPrefsUtils.getUserPrefsUtils().putUserMobile(phone.text.toString())
        myToast(getStringExt(R.string.change_phone_success))
    }

    override fun initInjectComponent() {
        DaggerUserComponent
                .builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }
}
