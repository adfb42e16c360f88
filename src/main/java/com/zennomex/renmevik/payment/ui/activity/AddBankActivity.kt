/*
 * Screen for adding a bank card. checkBtnEnable is registered through commit.isEnable on the
 * holder name, card number, bank name and branch fields. On click, the card number is stripped of
 * spaces and checked by GetBank.checkBankCard before AddBankPresenter.requestAddBank is called.
 * When the presenter reports success through getAddBankResult, a toast is shown, an AddBankEvent
 * is sent on Bus, and the screen finishes.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.widget.Toast
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.event.AddBankEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.AddBankPresenter
import com.zennomex.renmevik.payment.presenter.view.AddBankView
import com.zennomex.renmevik.payment.utils.BankCardTextWatcher
import com.zennomex.renmevik.payment.utils.GetBank
import com.zennomex.renmevik.rxbus.Bus
import kotlinx.android.synthetic.main.activity_add_bank.*

class AddBankActivity : BaseMvpActivity<AddBankPresenter>(), AddBankView {

    override fun setLayoutId(): Int {
        return R.layout.activity_add_bank
    }

    override fun setupViews() {
        initData()
    }

    override fun initInjectComponent() {

        DaggerPaymentComponent.builder().paymentModule(PaymentModule()).activityComponent(activityComponent)
                .build().inject(this)
        // attachView runs after inject(this) so it acts on the presenter instance the component
        // supplied.
        mPresenter.attachView(this)
    }

    private fun initData() {
        // The card field gets BankCardTextWatcher, and the click handler removes spaces from it
        // before validating. For example, "1234 5678" is sent as "12345678".
        BankCardTextWatcher.bind(etBankCode)
        // The same checkBtnEnable lambda is passed for each of the four fields, and it inspects
        // all four, not just the field it is attached to.
        commit.isEnable(etPersonName, { checkBtnEnable() })
        commit.isEnable(etBankCode, { checkBtnEnable() })
        commit.isEnable(etBankName, { checkBtnEnable() })
        commit.isEnable(etOpenBank, { checkBtnEnable() })
        commit.onClick {
            val username = etPersonName.text.toString()
            val bankCode = etBankCode.text.toString().replace(" ", "")
            val bankName = etBankName.text.toString()
            val bankBranch = etOpenBank.text.toString()
            // A rejected card number shows a toast and sends no request. The other three fields
            // are only required to be non-empty.
            if (!GetBank.checkBankCard(bankCode)) {
                Toast.makeText(this, getStringExt(R.string.input_right_bank_card), Toast.LENGTH_SHORT).show()
                return@onClick
            }
            mPresenter.requestAddBank(username, bankCode, bankName, bankBranch)
        }
    }


    /**检查是否能提交*/
    private fun checkBtnEnable(): Boolean {
        // Only emptiness is checked, so whitespace-only input counts as filled.
        return etPersonName.text.isNotEmpty() && etBankCode.text.isNotEmpty()
                && etBankName.text.isNotEmpty() && etOpenBank.text.isNotEmpty()
    }

    // Shows the success toast and sends AddBankEvent on Bus before finish() closes this screen.
    override fun getAddBankResult(t: Boolean) {
        Toast.makeText(this, getStringExt(R.string.deposit_add_bank_success), Toast.LENGTH_SHORT).show()
        Bus.send(AddBankEvent())
        finish()
    }
}
