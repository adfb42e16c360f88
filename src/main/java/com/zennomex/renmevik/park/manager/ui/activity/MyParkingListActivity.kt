/*
 * Shows the user's parking list screen and lets them open ReleaseParkingActivity to release a
 * spot. The base recycler activity calls back into this class for the layout, the list setup,
 * refreshing and the item count. Injection supplies the adapter, and the adapter is then attached
 * in setupRecyclerView.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.MyParkingListPresenter
import com.zennomex.renmevik.park.manager.presenter.view.MyParkingListView
import com.zennomex.renmevik.park.manager.ui.adapter.MyParkingListAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_my_parking_list.*
import org.jetbrains.anko.startActivity

class MyParkingListActivity: BaseRecyclerActivity<MyParkingListPresenter>(),MyParkingListView {

    /**
     * Does nothing, so a load-more gesture on this screen triggers no request.
     */
    override fun onLoadingListener() {

    }

    @Inject
    lateinit var adapter: MyParkingListAdapter

    /**
     * Backing list whose size dataSetSize reports; it is created on first access and exposed as a
     * read-only List.
     */
    private val mData: List<String> by lazy {
        mutableListOf<String>()
    }



    override fun initInjectComponent() {
        // Injecting fills the lateinit adapter, so setupRecyclerView must run only after this, or
        // reading adapter throws.
        DaggerParkServiceComponent.builder().parkManagerModule(ParkManagerModule()).activityComponent(activityComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
    }

    private fun initEvent(){
        // Only the commit button is wired here; list items get no click handling in this class.
        btnCommit.onClick {
            startActivity<ReleaseParkingActivity>()
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_my_parking_list

    /**
     * Pull-to-refresh hands off to refreshContent without resetting any local state.
     */
    override fun onRefreshListener() {
        refreshContent()
    }

    override fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Both spacings are given in dp, converted by AndroidUtils.dip2Px and truncated to whole
        // pixels with toInt.
        recyclerView.addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(this,16.0f).toInt(),AndroidUtils.dip2Px(this,30.0f).toInt()))
        recyclerView.adapter = adapter
    }

    override fun dataSetSize(): Int {
        return  mData.size
    }

}
