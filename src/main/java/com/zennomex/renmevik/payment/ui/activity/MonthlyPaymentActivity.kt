/*
 * Sells a monthly vehicle membership. On create it shows a loading view and asks the presenter for
 * the pricing config, and the config callback then shows either the content or the error view. The
 * user enters a plate, which looks up any existing membership, picks a start date and a duration
 * of 1 to 12 months, and sees the total as unit price times months. On commit the input is checked
 * and a request is built and stored. The presenter then checks the pay password, and only when
 * that check passes is the stored request sent. The shared fields config, unitPrice, month,
 * totalPrice, vipBean and req carry state between these callbacks, so commit depends on
 * getVipConfig having run first.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ScrollView
import android.widget.Toast
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectContent
import com.zennomex.renmevik.datepicker.date.DatePickerDialogFragment
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.data.protocol.MonthlyPaymentReq
import com.zennomex.renmevik.payment.entity.bean.CheckPayPassword
import com.zennomex.renmevik.payment.entity.bean.VehicleVipBean
import com.zennomex.renmevik.payment.entity.bean.VipConfig
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentPresenter
import com.zennomex.renmevik.payment.presenter.view.MonthlyPaymentView
import com.zennomex.renmevik.rxbus.Bus
import kotlinx.android.synthetic.main.activity_monthly_payment.*
import java.util.Locale

class MonthlyPaymentActivity : BaseMvpActivity<MonthlyPaymentPresenter>(), View.OnClickListener,
    MonthlyPaymentView {

    private var popSelectContent: PopWdSelectContent? = null
    private var config: VipConfig? = null
    /**
     * Decimal kept as a string; while it is "0", commit stops at the price check.
     */
    private var totalPrice = "0"
    private var endTime = ""
    /**
     * Months chosen, from 1 to 12, taken from the popup position plus one; the default of 1
     * matches the first duration label.
     */
    private var month = 1
    private var unitPrice = ""

    private var datePickerDialog: DatePickerDialogFragment? = null

    /**
     * Non-null when the entered plate already has a membership; the start date is then fixed to
     * its end time and the date picker is blocked.
     */
    private var vipBean: VehicleVipBean? = null

    /**
     * Built on commit and read later in checkPaymentPsd, so a password result must follow a
     * commit.
     */
    private lateinit var req: MonthlyPaymentReq

    /**
     * Holds the content, loading and error views; showView makes one of them visible and hides the
     * rest.
     */
    private val convertView: MutableList<View> by lazy { mutableListOf<View>() }

    private val mDurationData: MutableList<String> by lazy { mutableListOf<String>() }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder().activityComponent(activityComponent)
                .paymentModule(PaymentModule()).build()
                .inject(this)
        // Runs after inject, because mPresenter is only set by injection.
        mPresenter.attachView(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_monthly_payment
    }

    override fun setupViews() {
        tvRule.text = Html.fromHtml(getStringExt(R.string.exchange_txt_hint))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initEvent()
        initBusEvent()
    }

    private fun initEvent() {
        tvChoicePlateNo.onClick(this)
        llStartTime.onClick(this)
        tvDuration.onClick(this)
        // Clears the previous plate's membership state before the new lookup, so an old vipBean
        // never carries over; getVehicleVipDetail sets it again if the plate has one.
        xKeyboard.setOnInputChangeFinishListener {
            tvChoicePlateNo.text = it
            vipBean = null
            tvStartTime.isEnabled = true
            tvShowEndTime.visibility = View.GONE
            mPresenter.searchVehicleMonthlyDetail(it)
        }

        commit.onClick {
            if (TextUtils.isEmpty(tvChoicePlateNo.text.toString())) {
                myToast(R.string.payment_input_plate_number)
                return@onClick
            }
            if (TextUtils.isEmpty(tvStartTime.text.toString())) {
                myToast(R.string.payment_input_start_time)
                return@onClick
            }
            if (totalPrice.toFloat() <= 0) {
                myToast(R.string.payment_input_error)
                return@onClick
            }

             // Extends from the existing membership's end when there is one, otherwise from the
             // chosen start, by month months.
             endTime = DateUtils.getStringByOffset(if (vipBean != null) {
                vipBean!!.endtime
            } else {
                tvStartTime.text.toString()
            }, DateUtils.FORMAT_SHORT,2, month)!!
            // Pay type "1" in app mode; the password check sends req when it passes.
            req = MonthlyPaymentReq(tvChoicePlateNo.text.toString(), tvStartTime.text.toString(), endTime,
                    config!!.id, totalPrice.toFloat(), month, "1", "APP", com.zennomex.renmevik.provider.ext.getUserId())
            // The payment itself is sent only from checkPaymentPsd, once the password check
            // passes.
            mPresenter.checkPayPasswordSuccess(etPayPassword.text.toString())

        }
    }

    private fun initData() {

        // Label i sits at index i - 1, which is why the popup handler uses position + 1 as the
        // month count.
        for (i in 1..12) {
            mDurationData.add("${i}个月")
        }


        convertView.add(findViewById<ScrollView>(R.id.content))
        convertView.add(findViewById<ViewStub>(R.id.loadingViewStub))
        convertView.add(findViewById<ViewStub>(R.id.errorViewStub))

        // Loading stays visible until getVipConfig calls refreshContent or refreshError.
        refreshLoading()
        mPresenter.requestMonthlyConfig()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvChoicePlateNo -> {
                xKeyboard.showKeyboard()
            }
            R.id.llStartTime -> {
                // Start date is locked while an existing membership decides it.
                if (vipBean != null) return
                if (datePickerDialog == null) {
                    // Created once and reused on later clicks.
                    datePickerDialog = DatePickerDialogFragment.newInstance(DateUtils.getCurTime(), DateUtils.getCurrentDateByOffset(1,1))
                }
                // Writes the date as year-month-day without zero padding.
                datePickerDialog!!.setOnDateChooseListener { year, month, day ->
                    tvStartTime.text = "$year-$month-$day"
                }
                datePickerDialog?.show(supportFragmentManager, "time")
            }
            R.id.tvDuration -> {
                // The popup and its click handler are built only on the first tap.
                if (popSelectContent == null) {
                    popSelectContent = PopWdSelectContent(this@MonthlyPaymentActivity)
                    popSelectContent?.setContentData(mDurationData)
                    popSelectContent?.setOnContentItemClickListener { content, position ->

                        //计算累计金额
                        month = position + 1
                        // Example: with unitPrice "100", tapping position 2 gives month 3 and
                        // totalPrice "300".
                        totalPrice = DecimalUtils.multiply(unitPrice, month.toString())
                        tvTotalPrice.text = String.format(Locale.getDefault(), getStringExt(R.string.yuan_3), totalPrice)
                        tvDuration.text = content
                    }
                }
                popSelectContent?.show()
            }
        }
    }

    private fun refreshLoading() {
        // Skips showView when the loading view is already visible.
        if (findViewById<ViewStub>(R.id.loadingViewStub).visibility != View.VISIBLE) {
             showView(findViewById<ViewStub>(R.id.loadingViewStub))
        }
    }

    private fun refreshError() {
        if (findViewById<ViewStub>(R.id.errorViewStub).visibility != View.VISIBLE) {
            showView(findViewById<ViewStub>(R.id.errorViewStub))
        }
    }

    private fun refreshContent() {
        showView(findViewById<ScrollView>(R.id.content))
    }


    /**
     * Matches by equality against the three stored views; a view outside the list leaves all three
     * hidden.
     */
    private fun showView(view: View){
        for (e in convertView) {
            if (e == view) {
                e.visibility = View.VISIBLE
            } else {
                e.visibility = View.GONE
            }
        }
    }


    override fun getVipConfigError() {
        refreshError()
        tvShowEndTime.visibility = View.GONE
    }

    override fun getVehicleVipDetail(t: VehicleVipBean) {
        vipBean = t
        // Reformats the membership end time from datePattern to FORMAT_SHORT for display and
        // disables editing.
        tvStartTime.text = DateUtils.getStringByFormat(t.endtime, DateUtils.datePattern, DateUtils.FORMAT_SHORT)
        tvStartTime.isEnabled = false
        tvShowEndTime.visibility = View.VISIBLE
    }

    /**
     * Only the first config entry is used; an empty content list shows the error view, and the unit price
     * is amount divided by the config's month count (for example amount 300 over 3 months gives
     * 100 per month).
     */
    override fun getVipConfig(t: BaseEntity<VipConfig>) {
        if (t.content.isNullOrEmpty()) {
            getVipConfigError()
            return
        }
        config = t.content[0]
        val config = config!!.amount.toString()
        // The local val config shadows the field, so the field is reached through
        // this@MonthlyPaymentActivity.
        unitPrice = DecimalUtils.divide(config, this@MonthlyPaymentActivity.config!!.month.toString())
        // Total for the current month count, 1 unless a duration was already picked.
        totalPrice = DecimalUtils.multiply(unitPrice, month.toString())
        refreshContent()
        tvTotalPrice.text = String.format(Locale.getDefault(), getStringExt(R.string.yuan_3), unitPrice)
        tvDuration.text = mDurationData[0]

    }

    override fun checkPaymentPsd(t: CheckPayPassword) {
        // On failure the stored req is kept, and the next commit rebuilds it.
        if (t.flag) {
            mPresenter.requestMonthlyPayment(req)
        } else {
            myToast(R.string.input_right_pay_password)
        }
    }

    override fun getMonthlyPayment(t: String) {
        // Shows the presenter's message text as it is.
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from the Rx bus when the activity is destroyed.
        Bus.unregister(this)
    }

    private fun initBusEvent() {}

}
