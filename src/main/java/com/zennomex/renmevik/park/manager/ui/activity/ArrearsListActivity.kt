/*
 * Shows the unpaid parking orders for the plate number passed in through actionStart. Injection
 * attaches the presenter, initView wires the list to the injected adapter, and after a 300 ms
 * delay a loading panel is shown and the presenter is asked for that plate's arrears. The
 * presenter answers through getArrearsList or showError. These switch among four exclusive panels
 * (content, loading, error, empty) held in convertView, and tapping the error panel repeats the
 * request. A non-empty result fills the adapter and a summary header with the total owed and an
 * authentication badge chosen from carflag.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ArrearsBean
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter
import com.zennomex.renmevik.park.manager.presenter.view.ArrearsListView
import com.zennomex.renmevik.park.manager.ui.adapter.ArrearsListAdapter
import com.zennomex.renmevik.provider.arouter.utils.ARouterUtils
import com.zennomex.renmevik.provider.ext.checkLogin
import com.zennomex.renmevik.utils.RecyclerViewDivider
import com.gyf.barlibrary.ImmersionBar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_arrears_details.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class ArrearsListActivity : BaseMvpActivity<ArrearsListPresenter>(), ArrearsListView {
    companion object {
        /**
         * Intent extra key that actionStart writes and initData reads, so the two must stay in
         * step.
         */
        private const val PLATE_VALUE = "plateNo"
        fun actionStart(activity: Activity, plateNo: String) {
            activity.startActivity<ArrearsListActivity>(PLATE_VALUE to plateNo)
        }
    }

    /**
     * Sum of nonpay over arrearsList, set in initDetail and shown in both price views.
     */
    private var realPrice = 0F//总金额
    @Inject
    lateinit var adapter: ArrearsListAdapter
    private var plateNumber = ""//车牌号
    private val arrearsList: MutableList<ArrearsBean> = mutableListOf()//欠费订单列表
    /**
     * Panels that showView toggles; they are filled in initData, so showView only has effect after
     * that.
     */
    private val convertView: MutableList<View> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        initEvent()
    }


    private fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.color
            .colorBackground))
        recyclerView.adapter = adapter
        initData()
    }

    private fun initData() {
        // The !! throws if the activity is started without the extra, so launch it through
        // actionStart.
        plateNumber = intent.getStringExtra(PLATE_VALUE)!!
        convertView.add(content)
        convertView.add(loadingViewStub)
        convertView.add(errorViewStub)
        convertView.add(emptyViewStub)

        errorViewStub.onClick {
            refreshLoading()
            mPresenter.requestArrearsList(plateNumber)
        }
        // Runs the same refresh-and-request pair as the error-panel retry, 300 ms later on the
        // app-wide handler.
        RenmeVikApp.mHandler.postDelayed({
            refreshLoading()
            mPresenter.requestArrearsList(plateNumber)
        }, 300)
    }

    override fun initInjectComponent() {
        DaggerParkServiceComponent
            .builder()
            .activityComponent(activityComponent)
            .parkManagerModule(ParkManagerModule())
            .build()
            .inject(this)
        // Attaching here lets the presenter deliver getArrearsList and showError callbacks to this
        // activity.
        mPresenter.attachView(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_arrears_details

    private fun initEvent() {
        // The pay tap sends a logged-out user to login first, then shows the order-exception toast
        // when no arrears have been loaded.
        pay.onClick {
            if (!checkLogin()) {
                ARouterUtils.getInstance().startLoginActivity()
                return@onClick
            }
            if (arrearsList.isEmpty()) {
                myToast(getStringExt(R.string.parking_manager_order_exception))
                return@onClick
            }
        }
    }

    private fun initDetail(arrearsBean: ArrearsListBean) {
        // reduce throws on an empty list, but initDetail is only reached after a non-empty result
        // was added. Example: nonpay values 2.5 and 3.0 give 5.5, passed on as the string "5.5".
        realPrice = arrearsList.map { i -> i.nonpay }.reduce { sum, elem -> sum + elem }
        // Both price views get the same formatted total.
        priceTextView.price = DecimalUtils.stripTrailizingValue(realPrice.toString())
        residue.price = DecimalUtils.stripTrailizingValue(realPrice.toString())
        // The plate comes from the first order of the response (non-empty by the caller's check),
        // or empty text when its carno is null.
        plateNo.text = arrearsBean.unPaymentDtoOutList[0].carno?:""
        // carflag picks text, icon, colour and background for the badge. States 0, 3 and 4 leave
        // it enabled, while 1 and 2 disable it. Any other value leaves the badge as it was.
        when (arrearsBean.carflag) {
            0 -> {
                val drawablePreAuth = getDrawableExt(R.drawable.car_identify_pre)
                authState.setText(R.string.vehicle_auth_0)
                authState.setCompoundDrawablesWithIntrinsicBounds(drawablePreAuth, null, null, null)
                authState.textColor = getColorExt(R.color.common_gray_2)
                authState.setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                authState.isEnabled = true
            }
            1 -> {
                val drawableAuthSuccess = getDrawableExt(R.drawable.car_identify_success)
                authState.setText(R.string.vehicle_auth_1)
                authState.setCompoundDrawablesWithIntrinsicBounds(drawableAuthSuccess, null, null, null)
                authState.textColor = getColorExt(R.color.common_text_blue)
                authState.setBackgroundResource(R.drawable.vehicle_item_auth_blue_bg)
                authState.isEnabled = false
            }
            2 -> {
                val drawableAuthIng = getDrawableExt(R.drawable.car_identify_ing)
                authState.setText(R.string.vehicle_auth_2)
                authState.setCompoundDrawablesWithIntrinsicBounds(drawableAuthIng, null, null, null)
                authState.textColor = getColorExt(R.color.common_text_yellow)
                authState.setBackgroundResource(R.drawable.vehicle_item_auth_yellow_bg)
                authState.isEnabled = false
            }
            3 -> {
                val drawableAuthFault = getDrawableExt(R.drawable.car_identify_fail)
                authState.setText(R.string.vehicle_auth_3)
                authState.setCompoundDrawablesWithIntrinsicBounds(drawableAuthFault, null, null, null)
                authState.textColor = getColorExt(R.color.common_text_red)
                authState.setBackgroundResource(R.drawable.vehicle_item_auth_red_bg)
                authState.isEnabled = true
            }
            4 -> {
                val drawableUnBind = getDrawableExt(R.drawable.car_identify_unbind)
                authState.setText(R.string.vehicle_auth_4)
                authState.setCompoundDrawablesWithIntrinsicBounds(drawableUnBind, null, null, null)
                authState.textColor = getColorExt(R.color.common_gray_2)
                authState.setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                authState.isEnabled = true
            }
        }
    }

    /**
     * Success callback: a non-empty list shows content, appends the orders, updates the adapter
     * and builds the header, while an empty one shows the empty panel.
     */
    override fun getArrearsList(t: ArrearsListBean) {
        val findList = t.unPaymentDtoOutList
        if (findList.isNotEmpty()) {
            refreshContent()
            arrearsList.addAll(findList)
            adapter.setData(arrearsList)
            initDetail(t)
        } else {
            refreshEmpty()
        }
    }

    /**
     * After the base error handling, the error panel appears, and tapping it retries.
     */
    override fun showError(msg: String) {
        super.showError(msg)
        refreshError()
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
    }

    /** 刷新Loading布局,loading
     *
     */
    private fun refreshLoading() {
        // Skips showView when the loading panel is already visible; refreshContent has no such
        // check and always calls it.
        if (loadingViewStub.visibility != View.VISIBLE) {
            showView(loadingViewStub)
        }
    }

    private fun refreshError() {
        if (errorViewStub.visibility != View.VISIBLE) {
            showView(errorViewStub)
        }
    }

    private fun refreshEmpty() {
        if (emptyViewStub.visibility != View.VISIBLE) {
            showView(emptyViewStub)
        }
    }

    private fun refreshContent() {
        showView(content)
    }

    /**
     * Makes the given panel VISIBLE and sets every other panel in convertView to GONE. A view
     * outside the list would leave all four hidden.
     */
    private fun showView(view: View) {
        convertView.forEach {
            if (it == view) it.visibility = View.VISIBLE else it.visibility = View.GONE
        }
    }
}
