/*
 * Shows the finished parking orders as a paged, pull-to-refresh list driven by
 * FinishOrderPresenter. Refresh and load-more both call startParkingRecordListByPage, and the
 * pages come back through getFinishOrder, which appends them to mOrderBeans and hands that list to
 * the adapter. A row's menu can delete a record after confirmation, and a successful delete
 * reloads from the first page. A ParkingEvaluateEvent on the bus also reloads. Tapping a row with
 * status 2 opens the payment result screen for that row's serial number.
 */
package com.zennomex.renmevik.park.manager.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.event.ParkingEvaluateEvent
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter
import com.zennomex.renmevik.park.manager.presenter.view.FinishOrderView
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentResultActivity
import com.zennomex.renmevik.park.manager.ui.adapter.FinishOrderAdapter
import com.zennomex.renmevik.park.manager.utils.itemDecoration.ParkingOrderDecoration
import com.zennomex.renmevik.park.manager.weight.dialog.ShowOrderMenu
import com.zennomex.renmevik.rxbus.Bus

class FinishOrderFragment : BaseRecyclerFragment<FinishOrderPresenter>(), FinishOrderView {

    /**
     * Collects every loaded page. The same list instance is passed to the adapter on each result,
     * and dataSetSize reports its size to the base class.
     */
    private val mOrderBeans by lazy { mutableListOf<ParkingOrderBean>() }
    private var adapter: FinishOrderAdapter? = null
    /**
     * Created on the first menu click and reused after that.
     */
    private var orderMenu: ShowOrderMenu? = null

    override fun setLayoutId(): Int {
        return R.layout.layout_refresh_view
    }

    override fun setupRecyclerView() {
        // Converts the two dp spacings, 16 and 30, to pixels for the decoration.
        recyclerView.addItemDecoration(ParkingOrderDecoration(AndroidUtils.dip2Px(context!!, 16f).toInt(),
                AndroidUtils.dip2Px(context!!, 30f).toInt()))
        adapter = FinishOrderAdapter(context!!)
        recyclerView.adapter = adapter
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true)
        adapter!!.setOnMenuClickListener(object : FinishOrderAdapter.OnMenuClickListener {
            override fun menuClick(view: View, bean: ParkingOrderBean) {
                //删除 查看发票
                if (orderMenu == null) {
                    orderMenu = ShowOrderMenu(context!!)
                }
                // The listener is set again on every click, so deleteClick acts on the bean of the
                // row whose menu was opened last.
                orderMenu?.setOnMenuClickListener(object : ShowOrderMenu.OnMenuClickListener {
                    override fun deleteClick() {
                        // Only the confirming button has a listener, and the cancel button gets
                        // null. Confirming sends the row's serialno to the presenter and throws if
                        // serialno is null. The outcome arrives in deleteRecord.
                        DialogUtils.getInstance()
                                .showActionDialog(context!!, getStringExt(context!!, R.string.order_delete_title),
                                        getStringExt(context!!, R.string.order_delete_msg),
                                        getStringExt(context!!, R.string.cancel),
                                        getStringExt(context!!, R.string.right),
                                        DialogInterface.OnClickListener { _, _ ->
                                            mPresenter.deleteItemParkingRecord(bean.serialno!!)
                                        }, null)
                    }

                    override fun invoiceClick() {

                    }

                })
                orderMenu?.showPopWdByLocation(view)
            }

        })

        // The when handles only status 2. Taps on rows with any other status do nothing.
        adapter!!.setOnItemClickListener { t, _ ->
            //判断支付状态 支付了点击的时候到支付结果界面 传入orderID
            when (t.status) {
                2 -> {//查看缴费记录
                    VehiclePaymentResultActivity.actionStart(activity!!, t.serialno!!)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        // The subscription is tied to this fragment through registerInBus and released by
        // Bus.unregister in onDestroyView. Because of that pairing, a new subscription is made for
        // each created view.
        val disposable = Bus.bus.ofType(ParkingEvaluateEvent::class.java).subscribe {
            onRefreshListener()
        }
        disposable.registerInBus(this)
    }

    override fun dataSetSize(): Int = mOrderBeans.size

    /**
     * A refresh starts again at the first page, and clearing before the request keeps refreshed
     * results from being appended after stale ones. The first argument 1 selects the list this
     * fragment shows, where the unfinished list passes 0.
     */
    override fun onRefreshListener() {
        page = DEFALULT_FIRST_PAGE
        mOrderBeans.clear()
        mPresenter.startParkingRecordListByPage(1, page, pageSize)
    }

    /**
     * Does not clear the list, so the rows returned for the current page are appended after those
     * already loaded.
     */
    override fun onLoadingListener() {
        mPresenter.startParkingRecordListByPage(1, page, pageSize)
    }

    /**
     * An empty page leaves both the list and the adapter unchanged. showSuccess is still called
     * with the content, even when it is empty.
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

    override fun showParkingDetail(t: VehicleOrderBean) {

    }

    override fun showArrearageDetail(arrearsBean: ArrearsListBean) {
    }

    /**
     * A false result does nothing. A true result shows a toast and reloads from the first page, so
     * the deleted row drops out of the list.
     */
    override fun deleteRecord(t: Boolean) {
        if (t) {
            Toast.makeText(requireActivity(), "删除记录成功", Toast.LENGTH_SHORT).show()
            onRefreshListener()
        }
    }

    /**
     * The presenter is attached only after injection has supplied it. Calling attachView earlier
     * would fail on an uninitialised presenter.
     */
    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
                .parkManagerModule(ParkManagerModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the bus subscriptions that initEvent registered for this fragment.
        Bus.unregister(this)
    }
}
