/*
 * Shows the unfinished parking orders with the same presenter and view contract as the finished
 * list, and requests list 0. Tapping a row with status 0 opens the arrears list for its plate.
 * Tapping a row with status 1 asks the presenter for the parking detail by plate, and the reply in
 * showParkingDetail opens the payment screen. The state field carries the tapped row's status from
 * the tap to that reply.
 */
package com.zennomex.renmevik.park.manager.ui.fragment

import android.app.Activity

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter
import com.zennomex.renmevik.park.manager.presenter.view.FinishOrderView
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity
import com.zennomex.renmevik.park.manager.ui.adapter.UnFinishOrderAdapter
import com.zennomex.renmevik.park.manager.utils.itemDecoration.ParkingOrderDecoration

/**
 * 未完成订单
 */
class UnFinishOrderFragment : BaseRecyclerFragment<FinishOrderPresenter>(), FinishOrderView {

    private val mOrderBeans by lazy { mutableListOf<ParkingOrderBean>() }
    private var adapter: UnFinishOrderAdapter? = null
    /**
     * Holds the status of the row tapped last. If two rows are tapped before a reply arrives, the
     * later tap's status is the one copied into the detail.
     */
    private var state: Int = 0


    override fun setLayoutId(): Int {
        return R.layout.layout_refresh_view
    }

    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(ParkingOrderDecoration(AndroidUtils.dip2Px(context!!, 16f).toInt(),
                AndroidUtils.dip2Px(context!!, 30f).toInt()))
        adapter = UnFinishOrderAdapter(context!!)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        adapter!!.setOnItemClickListener { t, _ ->
            state = t.status
            when (t.status) {
                0 -> {//欠费列表
                    ArrearsListActivity.actionStart(activity!!, t.carno)
                }
                1 -> {//缴费
                    mPresenter.getParkingDetailByPlateNumber(t.carno)
                }
            }
        }
    }

    override fun dataSetSize(): Int = mOrderBeans.size

    /**
     * Clears the list and pushes the empty list to the adapter before the request, so the rows
     * vanish until new data arrives. The request uses the current page value.
     */
    override fun onRefreshListener() {
        mOrderBeans.clear()
        adapter?.setData(mOrderBeans)
        mPresenter.startParkingRecordListByPage(0, page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.startParkingRecordListByPage(0, page, pageSize)
    }

    /**
     * Appends non-empty pages to mOrderBeans, the same way the finished list does. showSuccess is
     * called even when the page is empty.
     */
    override fun getFinishOrder(result: BaseEntity<ParkingOrderBean>) {
        val content = result.content
        content.apply {
            if (isNotEmpty()) {
                mOrderBeans.addAll(this)
                adapter?.setData(mOrderBeans)
            }
        }
        showSuccess(content)
    }

    /**
     * 缴费
     */
    override fun showParkingDetail(t: VehicleOrderBean) {
        // Replaces the detail's status with the tapped row's status, which is 1 because only
        // status 1 triggers this request.
        t.status = state
        // context!! is cast to Activity. This throws if the fragment is detached or its context is
        // not an Activity.
        VehiclePaymentActivity.actionStart(context!! as Activity, t)
    }

    override fun showArrearageDetail(arrearsBean: ArrearsListBean) {

    }

    override fun deleteRecord(t: Boolean) {

    }

    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
                .parkManagerModule(ParkManagerModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Attaches only after inject has supplied mPresenter, the same order the finished list
        // follows.
        mPresenter.attachView(this)
    }
}
