/*
 * Lists the vehicles bound to the user and lets them unbind one or open BindVehicleActivity to add
 * one. Results from the presenter arrive in getCarListResult and are appended to bindCarBeans,
 * which then feeds the adapter. A refresh or a BindVehicleEvent clears that list before the
 * presenter fetches again, so pages never stack on stale entries. An unbind goes through a
 * confirmation dialog and then to the presenter. On success this screen posts BindVehicleEvent
 * itself, and its own bus subscription picks it up and reloads. The subscription is tied to this
 * activity and released in onDestroy.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.event.BindVehicleEvent
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.MyVehiclePresenter
import com.zennomex.renmevik.park.manager.presenter.view.MyVehicleView
import com.zennomex.renmevik.park.manager.ui.adapter.MyVehicleAdapter
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.utils.RecyclerViewDivider
import kotlinx.android.synthetic.main.activity_my_vehicle.*
import org.jetbrains.anko.startActivity

class MyVehicleActivity: BaseRecyclerActivity<MyVehiclePresenter>(),MyVehicleView {

    override fun onLoadingListener() {

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_vehicle
    }



    /**
     * Built in setupRecyclerView rather than injected, so touching it before that callback throws.
     */
    private lateinit var adapter: MyVehicleAdapter


    /**
     * Grows only through getCarListResult and is emptied before every reload; dataSetSize reports
     * its current size.
     */
    private var bindCarBeans: MutableList<BindCarBean> = mutableListOf()

    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder().activityComponent(activityComponent).parkManagerModule(ParkManagerModule()).build().inject(this)
        // The presenter gets this view through setMView after injection, so its callbacks reach
        // getCarListResult and getUnBindCarResult.
        mPresenter.setMView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData(){
        // Reload the vehicle list whenever a binding changes
        Bus.bus.ofType(BindVehicleEvent::class.java).subscribe {
            // Clearing before the fetch matters because getCarListResult appends, and the old rows
            // would otherwise be duplicated.
            bindCarBeans.clear()
            mPresenter.startCarListResult()
        }.registerInBus(this)

        btnCommit.onClick {
            startActivity<BindVehicleActivity>()
        }
    }


    override fun onRefreshListener() {
        // Resets paging to the first page together with the clear, so the next result starts a
        // fresh list.
        setPage(DEFALULT_FIRST_PAGE)
        bindCarBeans.clear()
        mPresenter.startCarListResult()
    }





    override fun setupRecyclerView() {
        adapter = MyVehicleAdapter(this)
        // Adds a vertical divider 10dp thick, converted to pixels and truncated, in the background
        // colour.
        recyclerView.addItemDecoration(RecyclerViewDivider(this@MyVehicleActivity, LinearLayoutManager.VERTICAL,
            AndroidUtils.dip2Px(this@MyVehicleActivity,10.0f).toInt(),this@MyVehicleActivity.getColorExt(R.color.colorBackground)))
        recyclerView.adapter = adapter

        adapter.setOnItemDeleteClickListener(object : MyVehicleAdapter.OnItemDeleteClickListener {
            override fun onDeleteData(bean: BindCarBean) {
                // The title comes from resources and the message is null. Only the listener passed
                // here leads to an unbind, using the bean's carno.
                DialogUtils.getInstance().showActionDialog(
                    this@MyVehicleActivity,
                    resources.getString(R.string.vehicle_delete_title),
                    null,
                    resources.getString(R.string.cancel),
                    resources.getString(R.string.right),
                    { _, _ ->
                        mPresenter.startUnBindCarResult(bean.carno)
                    }
                )
            }
        })

    }

    override fun dataSetSize(): Int {
        return bindCarBeans.size
    }

    override fun getBindCarDetail() {

    }

    /**
     * Shows the success toast, then posts BindVehicleEvent. The subscription from initData handles
     * that event by clearing the list and re-fetching, so the unbound vehicle drops off the list.
     */
    override fun getUnBindCarResult(unBindCarResult: Boolean) {
        myToast("解绑成功")
        Bus.send(BindVehicleEvent())
    }


    override fun getCarListResult(result: List<BindCarBean>) {
        // An empty result skips setData and leaves the adapter as it was, but showSuccess still
        // receives the empty list.
        if (result.isNotEmpty()){
            bindCarBeans.addAll(result)
            adapter.setData(bindCarBeans)
        }
        showSuccess(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the subscription registered under this activity in initData, so bus events stop
        // reaching a destroyed screen.
        Bus.unregister(this)
    }

}
