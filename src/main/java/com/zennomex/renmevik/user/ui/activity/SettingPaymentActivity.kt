/*
 * Sets a new payment password or changes the existing one. The companion start helpers store a
 * shared type and also pass it, with either the old password or phone and code, as extras that
 * initData reads back. PayPwdView reports each finished entry to onInputFinish, which keeps the
 * first entry and then the second. Confirm compares the two entries, starting over on a mismatch,
 * and otherwise calls settingVerification when type is 1 or putOnVerification when it is not. On a
 * true result a toast is shown, SetPayPaswordEvent is sent on Bus, and the screen closes.
 */
package com.zennomex.renmevik.user.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.widgets.PayPwdView
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.event.SetPayPaswordEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.SettingPaymentPresenter
import com.zennomex.renmevik.user.presenter.view.SettingPaymentView
import kotlinx.android.synthetic.main.activity_setting_payment.*
import org.jetbrains.anko.startActivity

/**
 * 支付密码设置
 */
class SettingPaymentActivity : BaseMvpActivity<SettingPaymentPresenter>(), PayPwdView.InputCallBack, SettingPaymentView {

    override fun setLayoutId(): Int = R.layout.activity_setting_payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    fun initView() {
        initData()
        initEvent()
    }

    override fun initInjectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent)
                .userModule(UserModule())
                .build().inject(this)
        // Runs after inject(this), so the presenter can take this view.
        mPresenter.setMView(this)
    }


    //初始化data
    private fun initData() {
        // type is set by the start helpers and also passed as an intent extra. 0 reads the old
        // password, 1 reads phone and code.
        type = intent.getIntExtra(model, type)
        // Type 0 needs only the old password, while any other value reads phone and code.
        if(type==0){
            oldPassword=intent.getStringExtra("old")
        }else{
            phone=intent.getStringExtra("phone")
            code=intent.getStringExtra("code")
        }

        payPwdView.setInputMethodView(inputMethodView)

    }

    //初始化Event
    private fun initEvent() {

        payPwdView.setInputCallBack(this)

        confirm.onClick {
            // On a mismatch the state resets to first input, confirm is hidden and the first
            // prompt returns, so the next entry replaces firstPswd.
            if ( firstPswd != secondPswd) {
                val str = resources.getString(R.string.setting_payment_input_error)
                val toast = Toast.makeText(this, str, Toast.LENGTH_SHORT)
                toast.show()
                isFirstInput = true
                confirm.visibility = View.GONE
                dialogTitle.text = resources.getString(R.string.input_pay_password_1)
                payPwdView.clearResult()
                return@onClick
            }
            // The !! calls require the matching extras: phone and code for type 1, the old
            // password otherwise.
            if(type==1){
//                设置支付密码
                mPresenter.settingVerification(phone!!,code!!,secondPswd)
            }else{
                mPresenter.putOnVerification(oldPassword!!,secondPswd)
            }
        }
    }

    //init Value
    private var phone:String?=null
    private var code:String?=null
    private var oldPassword:String?=null
    /**
     * Together with firstPswd and secondPswd, this forms a two-step entry handled by
     * onInputFinish.
     */
    private var isFirstInput = true //标识是否是第一次输入
    private var firstPswd = "" //设置密码
    private var secondPswd = ""//再次输入

    /**
     * Example: entering 123456 stores firstPswd and shows confirm. Entering 123456 again sets
     * secondPswd, so confirm goes on to the presenter. Any later entry overwrites secondPswd only.
     */
    override fun onInputFinish(result: String) {
        if (isFirstInput) {
            firstPswd = result
            isFirstInput = false
            payPwdView.clearResult()
            confirm.visibility = View.VISIBLE
            dialogTitle.text = resources.getString(R.string.input_pay_password_2)
        } else {
            secondPswd = result
        }
    }

    /**
     * A false result does nothing, so the screen stays open.
     */
    override fun getSettingPaymentResult(result: Boolean) {
        if(result){
            if(type==1){
                val toast = Toast.makeText(this, "设置支付密码成功", Toast.LENGTH_SHORT)
                toast.show()
            }else{
                val toast = Toast.makeText(this, "修改支付密码成功", Toast.LENGTH_SHORT)
                toast.show()
            }
            // Sent before finish so that listeners learn the payment password has changed.
            Bus.send(SetPayPaswordEvent())
            finish()
        }
    }
    companion object {
        /**
         * Extra key for the type value.
         */
        const val model = "model"
        fun actionStartUpdate(activity: Activity, oldPassword: String?) {
            // The static type is set before the start, and initData falls back to it when the
            // extra is missing.
            setType(0)
            activity.startActivity<SettingPaymentActivity>("old" to oldPassword, model to 0)
        }
        fun actionStartSetting(activity: Activity, phonenum: String?, checkcode: String?) {
            setType(1)
            activity.startActivity<SettingPaymentActivity>("phone" to phonenum,"code" to checkcode, model to 1)
        }
        fun getType(): Int {
            return type
        }
        fun setType(i: Int) {
            type=i
        }
        /**
         * Shared by every instance through the companion; initData overwrites it from the intent.
         */
        private var type=0//0-修改支付密码 1-设置支付密码

    }
}
