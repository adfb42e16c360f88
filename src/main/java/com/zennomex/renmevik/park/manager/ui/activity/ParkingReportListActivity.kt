/*
 * Shows a paged list of parking reports, opens a report's details on tap, and cancels a report
 * after a confirmed long press. The presenter's results come back through the view callbacks
 * below, which add to or reuse one shared report list that the adapter displays. A refresh resets
 * the page and clears that list before asking for the first ten reports. A ParkReportEvent on the
 * bus starts a refresh, and the bus subscription is released in onDestroy.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import com.zennomex.renmevik.park.manager.event.ParkReportEvent
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.ParkingReportListPresenter
import com.zennomex.renmevik.park.manager.presenter.view.ParkingReportListView
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingReportListAdapter
import com.zennomex.renmevik.park.manager.utils.itemDecoration.ParkingOrderDecoration
import com.zennomex.renmevik.rxbus.Bus
import javax.inject.Inject

class ParkingReportListActivity:BaseRecyclerActivity<ParkingReportListPresenter>(),ParkingReportListView{

    @Inject
    lateinit var adapter: ParkingReportListAdapter

    /**
     * Holds the reports from every page loaded so far, and the adapter is always given this same
     * list.
     */
    private val reports: MutableList<ParkingReportBean> = mutableListOf()


    override fun setLayoutId(): Int = R.layout.activity_paring_report_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData(){
        initEvent()
    }

    override fun initInjectComponent() {
        DaggerParkServiceComponent
                .builder()
                .activityComponent(activityComponent)
                .parkManagerModule(ParkManagerModule())
                .build()
                .inject(this)

        // The presenter's view is set only after injection has created mPresenter, so its results
        // can reach this activity.
        mPresenter.mView = this
    }

    private fun initEvent(){

        adapter.setOnItemClickListener { data, position ->
            ParkingReportDetailActivity.actionStart(this, data)
        }

        // Long press asks for confirmation, then drops the item locally and cancels the report
        adapter.setOnItemLongClickListener { data, position ->
            DialogUtils.getInstance().showActionDialog(this, getStringExt(this, R.string.park_manager_delete_report_lab)
                    ,null, getStringExt(this, R.string.cancel), getStringExt(this, R.string.right), DialogInterface.OnClickListener{
                    _, _ ->
                reports.removeAt(position)
                // The item was already removed from reports, but the adapter only sees the change
                // when getCancelReportResult calls setData.
                mPresenter.getCancelReportResult(data.id)
            },null)
        }

        val observable = Bus.bus.ofType(ParkReportEvent::class.java)
        // Any ParkReportEvent, whatever its contents, triggers the refresh layout's automatic
        // refresh.
        val disposable = observable.subscribe {

            refreshLayout.autoRefresh()
        }

        // The subscription is registered under this activity, and onDestroy unregisters it by the
        // same key.
        registerInBus(disposable, this)
    }


    override fun onRefreshListener() {
       // The page goes back to the first page and the list is cleared, so the reply replaces the
       // old rows instead of being appended to them.
       page = DEFALULT_FIRST_PAGE
        reports.clear()
        mPresenter.startParkingReport(page, 10)
    }

    override fun onLoadingListener() {
        // Asks for ten more reports using the current page value, and the reply is appended by
        // getParkingReportListResult.
        mPresenter.startParkingReport(page, 10)
    }

    override fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(ParkingOrderDecoration(AndroidUtils.dip2Px(this, 16f).toInt(),
                AndroidUtils.dip2Px(this, 30f).toInt()))

        recyclerView.adapter = adapter
    }

    /**
     * Counts the reports from all loaded pages, not just the last one.
     */
    override fun dataSetSize(): Int = reports.size

    override fun getParkingReportListResult(result: BaseEntity<ParkingReportBean>) {

        val data = result.content

        // An empty page leaves the list and adapter unchanged, but it is still passed to
        // showSuccess.
        if(data.isNotEmpty()){
            reports.addAll(data)
            adapter.setData(reports)

        }

        showSuccess(data)

    }

    override fun getCancelReportResult(t: Boolean) {

        val toast =Toast.makeText(this, "删除违停举报成功!",Toast.LENGTH_SHORT)
        toast.show()

        adapter.setData(reports)
    }

    override fun getParkingReportFailed(msg: String) {
        // The list is left as it was, and only the refresh state is reported as failed.
        refreshFailed()
    }


    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

}
