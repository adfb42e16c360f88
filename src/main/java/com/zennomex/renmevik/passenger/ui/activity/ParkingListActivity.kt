/*
 * Shows the car parks near the user's current position as a paged, refreshable list and opens the
 * detail screen for a tapped item. Loading asks the presenter for a page around RenmeVikApp's
 * current location. The result is appended to parkingList, which the adapter shows and whose size
 * is reported to the base class. A tap requests the car park's detail, and getParkDetail then
 * starts ParkingContentActivity with it as the "parkDetailBean" extra.
 */
package com.zennomex.renmevik.passenger.ui.activity

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.presenter.ParkingListPresenter
import com.zennomex.renmevik.passenger.presenter.view.ParkingListView
import com.zennomex.renmevik.passenger.ui.adapter.ParkingListAdapter
import com.zennomex.renmevik.passenger.utils.itemDecoration.ParkingListDecoration

import javax.inject.Inject

import org.jetbrains.anko.startActivity

class ParkingListActivity : BaseRecyclerActivity<ParkingListPresenter>(),
        ParkingListView {

    @Inject
    lateinit var adapter: ParkingListAdapter

    private val parkingList: MutableList<MapPark> = mutableListOf()


    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
                .activityComponent(activityComponent)
                .parkModule(ParkModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun setupRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(ParkingListDecoration(AndroidUtils.dip2Px(this, 16f).toInt()))
        // A tap shows the loading state and waits for getParkDetail instead of opening the screen
        // at once.
        adapter.setOnItemClickListener { mapPark, _ ->
            mPresenter.requestParkingDetail(mapPark.parkid)
            showLoading()
        }
    }

    override fun onLoadingListener() {
        loadServiceData()
    }

    /**
     * The base class gets the count of everything loaded so far, not the size of the last page.
     */
    override fun dataSetSize(): Int = parkingList.size

    override fun onRefreshListener() {
        // Refresh drops all loaded items before loading again; the loading callback appends
        // instead.
        parkingList.clear()
        loadServiceData()
    }
    private fun loadServiceData() {
        // 查询停车场列表
        val currentLatLng = RenmeVikApp.getInstance().currentLat
        if (currentLatLng != null) {
            mPresenter.requestParkingList(
                    currentLatLng
                    , 20000
                    , page
                    , pageSize)
        } else {
            // Without a known location no request is made, and the refresh is reported as failed.
            refreshFailed()
        }
    }

    override fun getParkList(parks: BaseEntity<MapPark>) {
        if (parks.content.isNotEmpty()) {
            // Only non-empty pages are appended, and the adapter always gets the whole accumulated
            // list.
            parkingList.addAll(parks.content)
            adapter.setData(parkingList)
        }
        // Gets only this page's items, even when they are empty.
        showSuccess(parks.content)
    }

    override fun getParkDetail(parks: ParkDetailBean) {
        // Opens the detail screen after a 300 ms delay on the app's shared handler, with the key
        // that ParkingContentActivity reads.
        RenmeVikApp.getMHandler().postDelayed({ startActivity<ParkingContentActivity>("parkDetailBean" to parks) }, 300)
    }

    override fun setLayoutId(): Int = R.layout.activity_parking_list

}
