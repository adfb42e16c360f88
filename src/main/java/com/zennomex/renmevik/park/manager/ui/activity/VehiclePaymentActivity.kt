/*
 * Shows the payment screen for one vehicle order. The order arrives as a parcelable extra and is
 * handed to a three-row detail adapter. It also decides whether an arrears dialog or a free-time
 * countdown dialog appears. The adapter reports the payable amount back through paymentChange, and
 * coupon choices arriving over the bus are pushed into the adapter. initView must run first in
 * onCreate because initData, initLayoutData and initEvent all use the adapter it creates.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.VehicleDetailLayoutBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentPresenter
import com.zennomex.renmevik.park.manager.presenter.view.VehiclePaymentView
import com.zennomex.renmevik.park.manager.ui.adapter.VehicleDetailsLayoutAdapter
import com.zennomex.renmevik.park.manager.weight.dialog.ShowCountDownDialog
import com.zennomex.renmevik.provider.arouter.utils.ARouterUtils
import com.zennomex.renmevik.provider.event.ChoiceUsableCouponEvent
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.utils.RecyclerViewDivider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_vehicle_payment.*
import org.jetbrains.anko.startActivity

class VehiclePaymentActivity : BaseMvpActivity<VehiclePaymentPresenter>(), VehicleDetailsLayoutAdapter.PaymentChangeListener, VehiclePaymentView {

    private var vehicleBean: VehicleOrderBean? = null
    /**
     * Payable amount as a decimal string, kept at "0" or above by paymentChange.
     */
    private var price = "0"
    private var countDownTimer: ShowCountDownDialog? = null
    /**
     * Last coupon chosen over the bus, passed back as the preselection when the coupon picker is
     * reopened; null until the first choice.
     */
    private var choiceUsableCouponEvent: ChoiceUsableCouponEvent? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_vehicle_payment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initLayoutData()
        initEvent()
    }

    private fun initCountDown(freeseconds: Long) {
        // Emits 1 through freeseconds, one per second after a one-second delay, tied to the
        // activity lifecycle. The remaining time is freeseconds minus the tick, so for 90 seconds
        // the dialog shows 89 first and 0 last.
        Flowable.intervalRange(1, freeseconds, 1, 1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The dialog is opened only on the first tick, so it appears one second after
                    // the screen.
                    if (it == 1L) {
                        countDownTimer?.showLoading()
                    }
                    countDownTimer?.showContent(DateUtils.getStringByDuration(freeseconds - it))
                }
                .doOnComplete {
                    // Closes the dialog once every tick has been emitted.
                    countDownTimer?.hideLoading()
                }
                .subscribe()
    }

    private fun initEvent() {
        pay.onClick {
        }
        // Registered under this activity so onDestroy can drop it through Bus.unregister.
        Bus.observable<ChoiceUsableCouponEvent>().subscribe {
            choiceUsableCouponEvent = it
            adapter.setCouponPrice(it.price.toString())
        }.registerInBus(this)
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: VehicleDetailsLayoutAdapter

    private fun initView() {
        adapter = VehicleDetailsLayoutAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, AndroidUtils.dip2Px(this, 16f).toInt(), getColorExt(R.color.colorBackground)))
        recyclerView.adapter = adapter
        adapter.setPaymentChangeListener(this)
    }

    private fun initData() {
        vehicleBean = intent.getParcelableExtra(VEHICLE_PAYMENT_BEAN)
        showView(vehicleBean)
    }

    private fun showView(vehicleBean: VehicleOrderBean?) {
        if (vehicleBean != null) {
            adapter.setVehicleBean(vehicleBean)
            // An unpaid earlier order takes priority: no countdown starts. One dialog action opens
            // the arrears list for vehicleBean.carno, and the other closes this screen.
            if (vehicleBean.hasnonpay) {
                DialogUtils.instance.showActionDialog(this, getStringExt(R.string.arrearage_vehicle), null, getStringExt(R.string.cancel), getStringExt(R.string.right),
                        { dialog, which ->
                            //前往缴费列表
                            ArrearsListActivity.actionStart(this@VehiclePaymentActivity, vehicleBean.carno)
                        },
                        { dialog, which -> finish() })
            } else {
                val freeseconds = vehicleBean.freeseconds
                // A null or zero free period shows no countdown dialog.
                if (freeseconds != null && freeseconds > 0) {
                    countDownTimer = ShowCountDownDialog(this)
                    initCountDown(freeseconds)
                }
            }
            // Missing amounts count as "0", so the button is enabled only when something is still
            // owed. For example, totalfee "10" and haspay "10" give 0, which disables it.
            val subtract = DecimalUtils.subtract(vehicleBean.totalfee ?: "0", vehicleBean.haspay ?: "0")
            pay.isEnabled = subtract.toFloat() > 0
        }
    }

    private fun initLayoutData() {
        val dataEntities: MutableList<VehicleDetailLayoutBean> = mutableListOf()
        // Three rows typed 0, 1 and 2, whose content the adapter supplies.
        dataEntities.add(VehicleDetailLayoutBean(0))
        dataEntities.add(VehicleDetailLayoutBean(1))
        dataEntities.add(VehicleDetailLayoutBean(2))
        adapter.setData(dataEntities)
    }

    override fun showVehicleDetail(t: VehicleOrderBean) {
        val serialno = t.serialno
        // A response without a serial number is ignored and leaves the current view unchanged.
        if (serialno != null && serialno.isNotEmpty()) {
            showView(t)
        }
    }

    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
                .activityComponent(activityComponent)
                .parkManagerModule(ParkManagerModule())
                .build().inject(this)
        // Attaching must follow inject, because mPresenter is only set by injection.
        mPresenter.attachView(this)
    }

    override fun paymentChange(payment: String) {
        price = payment
        // Negative results are clamped, so "-3.5" shows as "0". A non-numeric string throws
        // NumberFormatException here.
        if (payment.toFloat() <= 0) {
            price = "0"
        }
        priceTextView.setPrice(price)
    }

    override fun choiceCoupon() {
        val bundle = Bundle()
        // When no coupon has been chosen, it sends couponId -1 and amount 0f.
        bundle.putInt("couponId", choiceUsableCouponEvent?.couponId ?: -1)
        bundle.putFloat("amount", choiceUsableCouponEvent?.price ?: 0f)
        ARouterUtils.instance.startParamsNavigation(this, "/payment/SelectUsableCouponActivity", bundle)
    }

    override fun onDestroy() {
        Bus.unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val VEHICLE_PAYMENT_BEAN = "vehiclePaymentBean"

        fun actionStart(activity: Activity, bean: VehicleOrderBean) {
            // The extra key must match the one read in initData, or vehicleBean stays null and
            // nothing is shown.
            activity.startActivity<VehiclePaymentActivity>(VEHICLE_PAYMENT_BEAN to bean)
        }
    }

}
