/*
 * Collects electronic-invoice details for one or more orders and submits them through
 * InvoiceCommitPresenter. actionStart puts the order ids and total price into the Intent, and
 * initData reads them back. A radio group switches between company (type 0) and personal (type 1)
 * modes, which changes the labels and which fields must be filled. A submit click checks the form
 * field by field, then sends one CommitInvoiceReq; a successful result broadcasts InvoiceListEvent
 * and closes the screen. Bus subscriptions made in initEvent stay active until onDestroy
 * unregisters them.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.data.protocol.CommitInvoiceReq
import com.zennomex.renmevik.payment.entity.InvoiceCommitEntity
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.event.InvoiceCommitEvent
import com.zennomex.renmevik.payment.event.InvoiceListEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.InvoiceCommitPresenter
import com.zennomex.renmevik.payment.presenter.view.InvoiceCommitView
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.rxbus.Bus

import kotlinx.android.synthetic.main.activity_invoice_commit.*

import org.jetbrains.anko.startActivity

import java.util.Locale

/**
 * 发票提交页面
 *
 */
class InvoiceCommitActivity : BaseMvpActivity<InvoiceCommitPresenter>(),InvoiceCommitView{

    companion object {
        //  订单号
        const val INVOICE_ORDER_ID = "orderId"
        //  发票价格
        const val INVOICE_PRICE = "totalPrice"

        /**
         * The Intent keys are written here as literals, so they must stay equal to
         * INVOICE_ORDER_ID and INVOICE_PRICE or initData will read the defaults.
         */
        fun actionStart(activity : Activity, orderId : List<Int>, price : Float) {
             activity.startActivity<InvoiceCommitActivity>("orderId" to  orderId, "totalPrice" to price)
        }
    }

    private var price: Float = 0F //订单金额
    private var orderId: List<Int>? = null //订单号
    /**
     * Set only by checkChange; it decides which validation branches run and is sent as titletype.
     */
    private var type: Int = 0 // 0公司 1个人
    /**
     * Filled by the two presenter callbacks below: one InvoiceCommitEntity(0) from
     * getInvoiceTitle, then whatever getInvoiceContent returns.
     */
    private val commitEntity : MutableList<InvoiceCommitEntity> = arrayListOf()
    private val orderBeans: MutableList<OrderBean> = arrayListOf()

    override fun setLayoutId(): Int {
        return R.layout.activity_invoice_commit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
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
        // The presenter reports back through mView, so this must run before initData calls the
        // presenter.
        mPresenter.mView = this
    }

    private fun initData() {
        // Falls back to 0F when no price extra is present, so the label and the request then show
        // zero.
        price = intent.getFloatExtra(INVOICE_PRICE, 0F)
        orderId = intent.getIntegerArrayListExtra(INVOICE_ORDER_ID)
        // Starts the chain getInvoiceTitle, then getInvoiceContent; both results come back through
        // the view callbacks further down.
        mPresenter.getInvoiceTitle()
        tvPrice.text = String.format(Locale.getDefault(),getString(R.string.yuan_3) ,price)
    }

    private fun initEvent() {
        // When an InvoiceCommitEvent arrives, the form is prefilled from its InvoiceTitle;
        // registerInBus ties the subscription to this activity.
        Bus.observable<InvoiceCommitEvent>().subscribe {
            initLayout(it.invoiceTitle)
        }.registerInBus(this)

        headBar.setRightViewClickListener {
            startActivity<InvoiceTitleListActivity>()
        }

        // Every radio change goes through checkChange, including the programmatic check in
        // initLayout.
        headType.setOnCheckedChangeListener { _, checkId ->
            checkChange(checkId)
        }

        // The checks run in a fixed order, and the first empty field shows its toast and stops the
        // submit. The explain field is optional. For example, a personal invoice with a name but
        // no phone stops at the phone message, and the bank fields are never checked.
        commit.onClick {
            val name = et_title.text.toString()
            val duty = et_duty.text.toString()
            val phone = et_phone.text.toString()
            val address = et_address.text.toString()
            val openBank = et_open_bank.text.toString()
            val bank = et_bank.text.toString()
            val explain = et_explain.text.toString()
            val sendPhone = etMyPhone.text.toString()
            val mail = et_email.text.toString()

            // Company mode needs both the name and the tax id; personal mode needs only the name,
            // with a different message.
            if (type == 0) {
                //公司
                if (name.isEmpty()) {
                    Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_name), Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (duty.isEmpty()) {
                    Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_company_duty), Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            } else {
                //个人
                if (name.isEmpty()) {
                    Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_name_1), Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            }

            if (phone.isEmpty()) {
                Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_phone_msg), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            if (address.isEmpty()) {
                Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_company_address), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            // The bank name and account are required only in company mode. In personal mode,
            // whatever text they hold is still sent.
            if (type == 0){
                if (openBank.isEmpty()) {
                    Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_open_bank), Toast.LENGTH_SHORT).show()
                    return@onClick
                }

                if (bank.isEmpty()) {
                    Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_back_card), Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            }

            if (sendPhone.isEmpty()) {
                Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_receipt_phone), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            if (mail.isEmpty()) {
                Toast.makeText(this@InvoiceCommitActivity, getStringExt(R.string.invoice_input_my_email), Toast.LENGTH_SHORT).show()
                return@onClick
            }

            // The format check uses et_phone, not the receipt phone etMyPhone. A failure clears
            // et_phone.
            if (!AppUtils.instance.isMobileNO(et_phone.text.toString())) {
                Toast.makeText(this@InvoiceCommitActivity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                et_phone.setText("")
                return@onClick
            }

            val userId = com.zennomex.renmevik.provider.ext.getUserId()

            // The !! means the order id list must have been supplied through the Intent, or this
            // throws. The amount is the price read in initData, not a value the user can edit.
            mPresenter.getCommitInvoice(CommitInvoiceReq(
                    titletype = type,
                    title = name,
                    taxid = duty,
                    phonenum = phone,
                    address = address,
                    note = explain,
                    email = mail,
                    bank = openBank,
                    acount = bank,
                    content = "车辆停放服务",
                    userid = userId,
                    amount = price,
                    idlist = orderId!!
            ))
        }
    }

    /**
     * Always switches to company mode, then overwrites the title, tax id, phone, address and bank
     * fields with the event's values.
     */
    private fun initLayout(entity: InvoiceTitle) {
        headType.check(R.id.enterprise)
        et_title.setText(entity.title)
        et_duty.setText(entity.taxid)
        et_phone.setText(entity.phonenum)
        et_address.setText(entity.address)
        et_open_bank.setText(entity.bank)
        et_bank.setText(entity.acount)
    }

    /**
     * 发票切换
     */
    private fun checkChange(checkId: Int) {
       // Besides changing labels and hints, this sets type, which the submit validation reads.
       // group2 is shown only for company invoices.
       if (checkId == R.id.enterprise) {
            type = 0
            group2.visibility = View.VISIBLE
            tv_title.text = resources.getString(R.string.invoice_company_name)
            et_title.hint = resources.getString(R.string.invoice_input_name)
            tv_phone.text = getString(R.string.invoice_company_phone)
            tv_address.text = getString(R.string.invoice_company_address)
       } else {
            type = 1
            group2.visibility = View.GONE
            tv_title.text = resources.getString(R.string.invoice_name_1)
            et_title.hint = resources.getString(R.string.invoice_input_name_1)
            tv_phone.text = getString(R.string.invoice_person_phone)
           tv_address.text = getString(R.string.invoice_person_address)
       }
    }

    override fun getCommitInvoice(result: Boolean) {
        // Only a true result acts. On false, the page stays open and shows no message.
        if (result) {
           Toast.makeText(this, "提交申请电子发票成功", Toast.LENGTH_SHORT).show()
            // Sends InvoiceListEvent over Bus, so any subscriber to that event can react after the
            // submit succeeds.
            Bus.send(InvoiceListEvent())
            finish()
       }
    }

    override fun getInvoiceTitle(orderBean: List<InvoiceTitle>) {
       // Both branches add the same InvoiceCommitEntity(0), so the list of titles only triggers
       // the next step. That step passes the orderBeans field, not the titles received here.
       if (orderBean.isNotEmpty()) commitEntity.add(InvoiceCommitEntity(0))
       else commitEntity.add(InvoiceCommitEntity(0))
       mPresenter.getInvoiceContent(orderBeans)
    }

    /**
     * Appends the returned entities after the entry added in getInvoiceTitle. An empty result
     * leaves commitEntity unchanged.
     */
    override fun getInvoiceContent(orderBeans: List<InvoiceCommitEntity>) {
        if (orderBeans.isNotEmpty()) {
            commitEntity.addAll(orderBeans)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscriptions registered with registerInBus(this), so no further events
        // reach this activity's views.
        Bus.unregister(this)
    }

}
