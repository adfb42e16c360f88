/*
 * Lets the user choose or type a plate number, then looks it up either for a current parking bill
 * or for unpaid arrears, depending on the mode passed in the launching intent. On every start,
 * stored plate history is reloaded to fill the list and pre-fill the plate field, and the
 * presenter is asked for unfinished orders. The keyboard, history taps and the vehicle picker all
 * write into the plate field, which commit then reads. Presenter results come back through the
 * view callbacks, which save the plate to history before opening the next screen.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectContent
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.CarBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.db.DbParkPlateBean
import com.zennomex.renmevik.park.manager.db.VehicleHistoryDao
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.presenter.QuickPaymentPresenter
import com.zennomex.renmevik.park.manager.presenter.view.QuickPaymentView
import com.zennomex.renmevik.park.manager.ui.adapter.QuickPaymentAdapter
import com.zennomex.renmevik.provider.ext.checkLogin
import kotlinx.android.synthetic.main.activity_quick_payment.*
import org.jetbrains.anko.startActivity

class QuickPaymentActivity : BaseMvpActivity<QuickPaymentPresenter>(), QuickPaymentView {


    /**
     * Decides what commit does: MODEL_PAYMENT asks for vehicle detail, and any other value asks
     * for the arrears list. It is read from the intent in initView.
     */
    private var model = MODEL_PAYMENT

    private var popWdSelectContent: PopWdSelectContent? = null

    private val adapter: QuickPaymentAdapter by lazy { QuickPaymentAdapter(this) }

    /**
     * In-memory copy of the stored plate history shown in the list; it is cleared before each
     * refill so records are not added twice.
     */
    private val plateBeans = arrayListOf<DbParkPlateBean>()

    /**
     * Plate numbers from the user's vehicle list; once this holds entries, the picker opens from
     * it without asking the presenter again.
     */
    private val carBeans = arrayListOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initRecycler()
        initEvent()
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_quick_payment
    }

    override fun onStart() {
        super.onStart()
        showHistoryDao()
    }

    override fun initInjectComponent() {
        //------------------------------------Dagger注入-----------------------------------------------------
        DaggerParkServiceComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Must come after inject, because mPresenter is only set by the injection above.
        mPresenter.attachView(this)
    }

    /**
     * 查询停车历史记录表.
     */
    private fun showHistoryDao() {
        VehicleHistoryDao.getInstance().findAll {
            // An empty result leaves the list and plate field as they were, so nothing here clears
            // the screen.
            if (!it.isEmpty()) {
                plateBeans.clear()
                // Pre-fills with the first record returned, so the order findAll gives decides the
                // default plate.
                plateNo.text = it[0].plateNumber
                plateBeans.addAll(it)
                adapter.setData(plateBeans)
            }
        }
        // Runs on every onStart, not only the first, so the request repeats each time the screen
        // comes back into view.
        mPresenter.requestUnFinishOrder()
    }


    private fun initRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // A history tap always uses the payment lookup, even when model is MODEL_ARREARS.
        adapter.setOnItemClickListener {
            dbParkPlateBean, _ ->
            plateNo.text = dbParkPlateBean.plateNumber
            mPresenter.requestVehicleDetail(dbParkPlateBean.plateNumber)
        }
        adapter.setOnMenuClickListener(object : QuickPaymentAdapter.OnMenuClickListener {
            override fun onMenuClick() {
                DialogUtils.getInstance().showActionDialog(this@QuickPaymentActivity,
                        getStringExt(this@QuickPaymentActivity, R.string.quick_delete_history_title),
                        null,
                        getStringExt(this@QuickPaymentActivity, R.string.cancel),
                        getStringExt(this@QuickPaymentActivity, R.string.right),
                        { _, _ ->
                            plateBeans.clear()
                            // Both the in-memory list and the stored table are emptied, and the
                            // adapter is then given the empty list.
                            VehicleHistoryDao.getInstance().deleteAll()
                            adapter.setData(plateBeans)
                        }, null)
            }
        })
    }


    private fun initView() {
        // A missing extra falls back to payment mode.
        model = intent.getIntExtra(MODEL, MODEL_PAYMENT)
        // Each finished keyboard input replaces the plate text completely.
        xKeyboard.setOnInputChangeFinishListener { value -> plateNo.text = value }
    }


    private fun initEvent() {
        plateNo.onClick {
            xKeyboard.showKeyboard()
        }
        choice.onClick {
            // A cached list opens without a request; otherwise the request needs a login, and
            // without one only a toast is shown.
            if (carBeans.isNotEmpty()) {
                showCarNumList()
            } else if (checkLogin()) {
                mPresenter.requestVehicleList()
            } else {
                myToast(R.string.please_login)
            }
        }
        commit.onClick {
            // Only a fully empty field stops here; a value of spaces is not empty and is sent on.
            if (plateNo.text.toString().isEmpty()) {
                myToast(R.string.parking_service_input_license_number)
                return@onClick
            } else if (model == MODEL_PAYMENT) {
                mPresenter.requestVehicleDetail(plateNo.text.toString())
            } else {
                mPresenter.requestVehicleArrearsList(plateNo.text.toString())
            }
        }
        tvArrearageLab.onClick {
            startActivity<ParkingOrderActivity>()
        }
    }

    /***************************************************************************************************************
     *                                                 实现QuickPaymentView                                         *
     ***************************************************************************************************************/
    override fun showVehicleDetail(vehicles: VehicleOrderBean) {
        // Chooses by the result: a non-null serialno opens payment, otherwise a positive nonpaynum
        // opens the arrears list. For example, serialno null and nonpaynum 2 opens arrears, while
        // null and 0 shows the no-data toast.
        if (vehicles.serialno != null) {
            VehicleHistoryDao.getInstance()
                    .save(plateNo.text.toString())
            vehicles.status = 1
            // Both branches wait 300 ms on the app-wide handler before starting the next screen.
            RenmeVikApp.mHandler.postDelayed({ VehiclePaymentActivity.actionStart(this@QuickPaymentActivity, vehicles) }, 300)
        } else if (vehicles.nonpaynum > 0) {
            VehicleHistoryDao.getInstance()
                    .save(plateNo.text.toString())
            RenmeVikApp.mHandler.postDelayed({ ArrearsListActivity.actionStart(this@QuickPaymentActivity, plateNo.text.toString()) }, 300)
        } else {
            myToast(R.string.quick_payment_no_data)
        }
    }

    override fun showArrearsCount(size: Int) {
        // The label is only ever made visible here, so a zero count leaves it as it was.
        if (size > 0) {
            tvArrearageLab.visibility = View.VISIBLE
        }
    }

    override fun showArrearsList(bean: ArrearsListBean) {
        // The plate is saved before the list is checked, so a plate with no arrears entries still
        // goes into history but opens nothing.
        VehicleHistoryDao.getInstance()
                .save(plateNo.text.toString())
        if (!bean.unPaymentDtoOutList.isEmpty()) {
            startActivity<ArrearsDetailsActivity>(ArrearsDetailsActivity.VALUE to bean)
        }
    }

    override fun showHistoryList(dbParkPlateBean: DbParkPlateBean) {
        myToast("查询成功")
    }

    override fun showVehicleList(carBeans: List<CarBean>) {
        if (carBeans.isNotEmpty()) {
            this.carBeans.clear()
            // Only carno is kept from each CarBean, and it replaces any earlier cache.
            this.carBeans.addAll(carBeans
                    .map { it.carno })
            showCarNumList()
        } else {
            val toast = Toast.makeText(this, R.string.parking_manager_no_vehicle_list, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    //****************************************************************************************************************

    /**
     * 显示车辆列表.
     */
    private fun showCarNumList() {
        // The popup is built once and reused, so its click listener is set only on first creation.
        if (popWdSelectContent == null) {
            popWdSelectContent = PopWdSelectContent(this)
            popWdSelectContent?.setOnContentItemClickListener {
                data, _ ->
                if (data != null) {
                    plateNo.text = data
                }
            }
        }
        // The contents are reset from carBeans before every show.
        popWdSelectContent?.setContentData(carBeans)
        popWdSelectContent?.show()
    }

    companion object {
        /*快速缴费*/
        const val MODEL = "type"
        const val MODEL_PAYMENT = 0
        const val MODEL_ARREARS = 1
    }


}
