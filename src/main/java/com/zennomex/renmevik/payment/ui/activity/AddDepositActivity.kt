/*
 * Lets the user request a withdrawal from the wallet balance to the bank card passed in the
 * starting intent. Each edit of the amount field recomputes the fee. Tapping pay checks the amount
 * against the balance, works out the amount actually sent and opens a dialog that asks for the pay
 * password. The dialog's confirm button hands the password to the presenter, which calls back
 * checkPayPassword, and only a true result submits the request. exchangeStatus and reallyPrice are
 * shared by the text watcher, the pay handler and the submit step, so the fee must be computed
 * before pay is tapped.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.data.protocol.AddDepositReq
import com.zennomex.renmevik.payment.entity.bean.BankCardBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.AddDepositPresenter
import com.zennomex.renmevik.payment.presenter.view.AddDepositView
import com.zennomex.renmevik.payment.utils.MoneyTextWatcher
import com.zennomex.renmevik.payment.weight.ShowDepositMsgDialog
import com.zennomex.renmevik.provider.ext.balance

import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_deposit.*
import org.jetbrains.anko.startActivity

/**
 * 提现申请页面
 */
class AddDepositActivity : BaseMvpActivity<AddDepositPresenter>(), AddDepositView {
    private val depositMsgDialog by lazy { ShowDepositMsgDialog(this) }
    /**
     * Amount sent in the request. The pay handler sets it on each tap and checkPayPassword reads
     * it.
     */
    private var reallyPrice = "0"
    private var bankCardBean: BankCardBean? = null
    // 提现手续费
    var exchangeStatus = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_deposit

    }

    companion object {
        const val BANK_BEAN = "bankBean"

        /**
         * Passes the card under the key "bankBean", which initData reads back. The key matches
         * BANK_BEAN.
         */
        fun actionStart(activity: Activity, bean: BankCardBean) {
            activity.startActivity<AddDepositActivity>("bankBean" to bean)
        }
    }

    fun initView() {
        initData()
        initEvent()
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent
            .builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build()
            .inject(this)
        // The presenter reports back through this view, so the view must be set before any
        // presenter call.
        mPresenter.mView = this
    }

    /**
     * 设置监听器
     */
    private fun initEvent() {
        pay.onClick{
            if (priceEt.text.isNullOrEmpty()){
                Toast.makeText(
                    this@AddDepositActivity,
                    resources.getString(R.string.deposit_input_amount), Toast.LENGTH_SHORT


                ).show()
                return@onClick
            }

            val price = priceEt.text.toString()
            if (balance < price.toFloat()) {
                Toast.makeText(this@AddDepositActivity, getStringExt(R.string.deposit_money_no), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            val sub = DecimalUtils.subtract(balance.toString(), price)
            // When the fee is not below what would remain, the fee comes out of the amount. With a
            // balance of 100 and an amount of 100, sub is 0, so 100 + 0 − 0.1 gives 99.9. An
            // amount of 50 leaves 50, which is above 0.1, so 50 is sent.
            reallyPrice = if (sub.toFloat() > exchangeStatus.toFloat()) {
                price
            } else {
                val add = DecimalUtils.add(sub, price)
                DecimalUtils.subtract(add, exchangeStatus.toString())
            }

            depositMsgDialog.setData(price, titleName.text.toString(), exchangeStatus.toString())
            depositMsgDialog.show()
            // The listener is replaced on every tap, so confirming runs one password check with
            // the dialog's current password.
            depositMsgDialog.setOnMenuClickListener(object : ShowDepositMsgDialog.OnMenuClickListener {
                override fun onRightClick() {
                    mPresenter.checkPayPassword(depositMsgDialog.getPayPassword())
                }
            })
        }
        deposit_commit.onClick {
            // Fills in the whole balance and moves the caret to the end.
            priceEt.setText(balance.toString())
            priceEt.setSelection(balance.toString().length)
        }
        choiceBank.onClick {
           startActivity<BankListActivity>()
        }
    }

    private fun initData() {

        val parcelableExtra = intent.getParcelableExtra<BankCardBean>("bankBean")
        bankCardBean=parcelableExtra
        parcelableExtra?.let {

            // Shows only the last four characters of cardno, which needs at least four characters
            // or substring throws.
            val cardNo = parcelableExtra.cardno.substring(parcelableExtra.cardno.length - 4, parcelableExtra.cardno.length)
            val format = String.format(Locale.getDefault(), resources.getString(com.zennomex.renmevik.payment.R.string.deposit_payment_lab3),
                parcelableExtra.bankname, cardNo)
            titleName.text = format
        }
        pay.isEnable(priceEt) {
            !TextUtils.isEmpty(priceEt.text.toString())
        }
        changeWallet()

        priceEt.addTextChangedListener(object : MoneyTextWatcher(priceEt) {
            override fun afterTextChanged(s: Editable?) {
                // A lone dot leaves the previous fee in place.
                if (s.toString() == ".") {
                } else if (s.isNullOrEmpty()) {
                    changeWallet()
                } else {
                    deposit_commit.visibility = View.GONE
                    // For example, 50 gives 0.05, which is raised to the 0.1 floor, while 500
                    // gives 0.5.
                    exchangeStatus = DecimalUtils.multiplyWithScale(s.toString(), "0.001", 2)
                    if (exchangeStatus < 0.1) {
                        exchangeStatus = 0.1
                    }

                    surplus_mn.text = String.format(Locale.getDefault(), resources.getString(R.string.deposit_deduct_lab), exchangeStatus, 0.1f)
                }

            }

        })

    }


    protected fun changeWallet() {
    }


    override fun checkPayError() {

    }

    override fun checkPayPassword(t: Boolean) {
        if (t) {
            // Reached only after the presenter accepts the password. bankCardBean must be non-null
            // here, which holds only when the intent carried a card.
            mPresenter.startDepositCommit(
                AddDepositReq(
                    reallyPrice,
                    bankCardBean!!.cardno,
                    bankCardBean!!.depositbank,
                    exchangeStatus,
                    bankCardBean!!.username,
                    "备注"
                )
            )

        } else {
            Toast.makeText(this, getStringExt(R.string.input_right_pay_password), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getDepositResult(result: Boolean) {
        Toast.makeText(this, "提现申请成功", Toast.LENGTH_SHORT).show()
            // After the success toast, opens the wallet screen.
            startActivity<MyWalletActivity>()
    }
}
