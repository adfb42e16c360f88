/*
 * Shows the details of one parking payment record, identified by a serial number passed in as an
 * intent extra. Injection attaches the presenter and schedules a delayed load. The presenter
 * answers through getMyParkingRecordDetail or showError, and each answer swaps which of the
 * content, loading and error views in convertView is visible. The header menu can delete the
 * record after a confirmation dialog, and the commit button opens the evaluation screen for the
 * loaded record.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.HeaderBar
import com.zennomex.renmevik.base.widgets.PriceTextView
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingBean
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentResultPresenter
import com.zennomex.renmevik.park.manager.presenter.view.VehiclePaymentResultView
import com.zennomex.renmevik.park.manager.ui.adapter.VehiclePaymentResultAdapter
import com.zennomex.renmevik.park.manager.weight.dialog.ShowOrderDetailMenuPop
import com.zennomex.renmevik.utils.RecyclerViewDivider

import org.jetbrains.anko.startActivity

import java.util.Locale

import javax.inject.Inject

class VehiclePaymentResultActivity : BaseMvpActivity<VehiclePaymentResultPresenter>(), VehiclePaymentResultView {
    @Inject
    lateinit var adapter: VehiclePaymentResultAdapter
    /**
     * Created on the first header click and reused after that; its menu listener is set again on
     * every click.
     */
    private var menuPop: ShowOrderDetailMenuPop? = null
    /**
     * Null until showDetail stores the loaded record; the commit button reads it with !!, so the
     * record must be loaded before that button is pressed.
     */
    private var recordDetain: ParkingRecordDetail? = null
    /**
     * Empty until initView copies it from the intent extra; both the load request and the delete
     * request send it.
     */
    var serialno = ""
    companion object {
        private const val SERIALNO = "SERIALNO"
        /**
         * Starts this screen with the serial number stored under SERIALNO, which is the extra
         * initView reads.
         */
        fun actionStart(activity: Activity, serialno: String) {
            activity.startActivity<VehiclePaymentResultActivity>(SERIALNO to serialno)
        }
    }

    // Content, loading and error views; only one of them is shown at a time
    private val convertView: MutableList<View> by lazy { mutableListOf<View>() }
    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
                .activityComponent(activityComponent)
                .parkManagerModule(ParkManagerModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
        // The load runs later on the handler, so the serial number and the view list are read when
        // it runs, not when it is posted.
        loadingData()
    }

    override fun setLayoutId() = R.layout.activity_vehicle_payment_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Throws if the extra is missing; actionStart always supplies it.
        this.serialno = intent.getStringExtra(SERIALNO)!!
        convertView.add(findViewById<RelativeLayout>(R.id.rlContentLayout))
        convertView.add(findViewById<ViewStub>(R.id.loadingViewStub))
        convertView.add(findViewById<ViewStub>(R.id.errorViewStub))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(RecyclerViewDivider(this, RecyclerView.VERTICAL, R.color.colorBackground, false))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<HeaderBar>(R.id.headerBar).setRightViewClickListener {
            if (menuPop == null) {
                menuPop = ShowOrderDetailMenuPop(this@VehiclePaymentResultActivity)
            }
            // A new listener object replaces the previous one each time the header is clicked.
            menuPop?.setOnMenuClickListener(object : ShowOrderDetailMenuPop.OnMenuClickListener {
                override fun invoiceMenu() {

                }

                override fun deleteMenu() {
                    // Only the positive button asks the presenter to delete; its result comes back
                    // through deleteParkingRecord.
                    DialogUtils.instance.showActionDialog(this@VehiclePaymentResultActivity,
                            getStringExt(R.string.right_delete_parking_record),
                            null,
                            getStringExt(R.string.cancel),
                            getStringExt(R.string.right), DialogInterface.OnClickListener { _, _ ->
                        mPresenter.deleteParkingRecord(serialno)
                    }, null)
                }
            })
            menuPop?.show()
        }
        findViewById<TextView>(R.id.btnCommit).onClick {
            // Builds the evaluation target from the park id, name and address of the loaded
            // record, and passes the record's own serial number.
            ParkingEvaluateActivity.actionStart(this, ParkingBean(recordDetain!!.parkid, recordDetain!!.parkname, recordDetain!!.address), recordDetain!!.serialno)
        }
    }

    private fun loadingData() {
        // Delays the request by 200 ms, then switches to the loading view and asks the presenter
        // for this serial number's detail.
        RenmeVikApp.mHandler.postDelayed({
            refreshLoading()
            mPresenter.getMyParkingRecordDetail(serialno)
        }, 200L)
    }

    private fun showDetail(bean: ParkingRecordDetail) {
        this.recordDetain = bean
        findViewById<Group>(R.id.endGroup).visibility = View.VISIBLE
        findViewById<TextView>(R.id.status).visibility = View.GONE
        findViewById<TextView>(R.id.parking_name).text = bean.parkname
        findViewById<TextView>(R.id.address).text = bean.address
        findViewById<TextView>(R.id.parkingNumber).text = bean.carno
        // Falls back to the "none" string when the lot code is null or empty.
        findViewById<TextView>(R.id.parkingLot).text = if (bean.carportcode.isNullOrEmpty().not()) bean.carportcode else getStringExt(R.string.none)
        findViewById<TextView>(R.id.startTime).text = bean.intime
        findViewById<TextView>(R.id.endTime).text = bean.outtime
        findViewById<TextView>(R.id.shop_duration).text = bean.parktime
        findViewById<PriceTextView>(R.id.totalPrice).setPrice(bean.totalfee)
        // The paid price is derived from totalfee and discount through DecimalUtils.subtract, not
        // read from the record.
        findViewById<PriceTextView>(R.id.realityPrice).setPrice(DecimalUtils.subtract(bean.totalfee, bean.discount))
        findViewById<PriceTextView>(R.id.disCountPrice).text = String.format(Locale.getDefault(), getStringExt(R.string.payment_reduce_price_lab), bean.discount)
        adapter.setData(bean.paylist)
        // The evaluation area is hidden once the record has been evaluated.
        findViewById<FrameLayout>(R.id.flEvaluateLayout).visibility = if (bean.isevaluation) View.GONE else View.VISIBLE
    }

    private fun refreshLoading() {
        // Skips showView when the loading stub is already visible.
        if (findViewById<ViewStub>(R.id.loadingViewStub).visibility != View.VISIBLE) {
            showView(findViewById<ViewStub>(R.id.loadingViewStub))
        }
    }

    private fun refreshError() {
        if (findViewById<ViewStub>(R.id.errorViewStub).visibility != View.VISIBLE) {
            showView(findViewById<ViewStub>(R.id.errorViewStub))
        }
    }

    /**
     * The message is ignored; any error just shows the error view.
     */
    override fun showError(msg: String) {
        refreshError()
    }

    /**
     * Only a true result shows the toast and closes the screen; false leaves everything as it is.
     */
    override fun deleteParkingRecord(t: Boolean) {
        if (t) {
            myToast(getStringExt(R.string.delete_parking_record_success))
            finishBylayed()
        }
    }

    /**
     * Shows the content view before filling it with the record.
     */
    override fun getMyParkingRecordDetail(result: ParkingRecordDetail) {
        refreshContent()
        showDetail(result)
    }

    private fun refreshContent() {
        showView(findViewById<View>(R.id.rlContentLayout))
    }

    /**
     * Compares by reference against the three entries of convertView. For example,
     * showView(errorViewStub) sets the error stub to VISIBLE and sets the content and loading
     * views to GONE. A view that is not in the list hides all three.
     */
    private fun showView(view: View) {
        convertView.forEach { it ->
            if (it == view) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

}
