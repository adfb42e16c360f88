/*
 * Creates or edits an invoice title. It reads an optional InvoiceTitle extra and, when one is
 * present, prefills the six fields and switches to update mode through flag. On save it validates
 * the input and builds an AddInvoiceReq for the presenter, which calls the add or the update
 * method depending on flag. Presenter callbacks report success; the screen then posts
 * AddInvoiceTitleEvent on Bus so listeners can refresh, and finishes.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import android.os.Bundle

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.textAndEnable
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.data.protocol.AddInvoiceReq
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.payment.event.AddInvoiceTitleEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.AddInvoiceTitlePresenter
import com.zennomex.renmevik.payment.presenter.view.AddInvoiceTitleView
import com.zennomex.renmevik.rxbus.Bus

import kotlinx.android.synthetic.main.activity_add_invoice_title.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class AddInvoiceTitleActivity : BaseMvpActivity<AddInvoiceTitlePresenter>(), AddInvoiceTitleView {

    /**
     * Nothing in this class changes type, so every request built on save carries 0 as its first
     * argument.
     */
    private var type = 0
    private var invoiceTitle: InvoiceTitle? = null
    /**
     * Stays 0 (add mode) unless initData finds an extra; the save handler reads it to pick the
     * presenter call.
     */
    private var flag = 0

    companion object {
        const val INVOICE_HEAD_BEAN = "invoiceTitle"
        /**
         * With a null title no extra is put, so initData reads null and the screen stays in add
         * mode; otherwise the title goes under INVOICE_HEAD_BEAN, whose value matches the key
         * initData reads.
         */
        fun actionStart(activity: Activity, invoiceHead: InvoiceTitle? = null) {
            if (invoiceHead == null) {
                activity.startActivity<AddInvoiceTitleActivity>()
            } else {
                activity.startActivity<AddInvoiceTitleActivity>(INVOICE_HEAD_BEAN to invoiceHead)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun setLayoutId() = R.layout.activity_add_invoice_title

    fun initView() {

        initData()

        initEvent()
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder().activityComponent(activityComponent).paymentModule(PaymentModule())
                .build().inject(this)
        mPresenter.mView = this
    }

    private fun initData() {
        invoiceTitle = intent.getParcelableExtra("invoiceTitle")
        if (invoiceTitle != null) {
            init()
            // An existing title was passed in, so saving updates it instead of adding a new one
            flag = 1
        }
    }

    private fun init() {
        // A null title or null property becomes an empty string, so the fields never receive null;
        // the title's acount value goes into et_bank, which save later reads as backCard.
        et_open_bank.textAndEnable(invoiceTitle?.bank ?: "")
        et_bank.textAndEnable(invoiceTitle?.acount ?: "")
        et_duty.textAndEnable(invoiceTitle?.taxid ?: "")
        et_title.textAndEnable(invoiceTitle?.title ?: "")
        et_address.textAndEnable(invoiceTitle?.address ?: "")
        et_phone.textAndEnable(invoiceTitle?.phonenum ?: "")
    }

    private fun initEvent() {
        save.onClick {
            val title = et_title.text.toString()
            val phone = et_phone.text.toString()
            val duty = et_duty.text.toString()
            val openBank = et_open_bank.text.toString()
            val backCard = et_bank.text.toString()
            val address = et_address.text.toString()

            // Checks run in this order and stop at the first failure, so with title filled and
            // duty empty only the duty prompt shows.
            if (title.isEmpty()) {
                toast(getStringExt(R.string.invoice_input_name))
                return@onClick
            }
            if (duty.isEmpty()) {
                toast(getStringExt(R.string.invoice_input_company_duty))
                return@onClick
            }
            if (phone.isEmpty()) {
                toast(getStringExt(R.string.invoice_input_phone_msg))
                return@onClick
            }
            if (address.isEmpty()) {
                toast(getStringExt(R.string.invoice_input_company_address))
                return@onClick
            }
            if (openBank.isEmpty()) {
                toast(getStringExt(R.string.invoice_input_open_bank))
                return@onClick
            }
            if (backCard.isEmpty()) {
                toast(getStringExt(R.string.invoice_input_back_card))
                return@onClick
            }
            // The phone format check runs only after every field is non-empty; on failure the
            // phone field is cleared so the user re-enters it.
            if (!AppUtils.getInstance().isMobileNO(et_phone.text.toString())) {
                toast("请输入正确的手机号码")
                et_phone.setText("")
                return@onClick
            }

            // The two empty strings fill the request parameters between address and openBank.
            val addBeen = AddInvoiceReq(type, title, duty, phone, et_address.text.toString(),
                    "", "", openBank, backCard)
            if (flag == 0) {
                mPresenter.startAddInvoiceTitleResult(addBeen)
            } else {
                // flag is 1 only after invoiceTitle was found non-null, so the -1 fallback just
                // satisfies the nullable type.
                addBeen.id = invoiceTitle?.id ?: -1
                mPresenter.startUpdateInvoiceTitle(addBeen)
            }
        }
    }

    /**
     * A false result does nothing: no message is shown and the screen stays open for another
     * attempt.
     */
    override fun getAddInvoiceTitleResult(result: Boolean) {
        if (result) {
            toast("添加发票抬头成功")
            Bus.send(AddInvoiceTitleEvent())
            finish()

        }
    }

    /**
     * Same as the add callback but without a toast.
     */
    override fun getDeleteInvoiceTitleResult(result: Boolean) {
        if (result) {
            Bus.send(AddInvoiceTitleEvent())
            finish()
        }
    }

    override fun getUpdateInvoiceTitleResult(result: Boolean) {
        if (result) {
            toast("修改发票抬头成功")
            Bus.send(AddInvoiceTitleEvent())
            finish()
        }
    }
}
