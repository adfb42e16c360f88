/*
 * Shows the user's parking-lot ratings as a paged list, using the refresh and load-more hooks of
 * BaseRecyclerActivity, and deletes a rating when its item is tapped. A refresh clears mData
 * before asking the presenter for a page, and every loaded page is appended and given to the
 * adapter as the whole list. The tapped bean waits in deleting until the presenter calls
 * deleteParkingEvaluate, which drops it from mData.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluateListPresenter
import com.zennomex.renmevik.park.manager.presenter.view.ParkingEvaluateListView
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingEvaluateListAdapter
import com.zennomex.renmevik.park.manager.utils.itemDecoration.ParkingOrderDecoration

class ParkingEvaluateListActivity : BaseRecyclerActivity<ParkingEvaluateListPresenter>(), ParkingEvaluateListView {

    /**
     * The one list behind the adapter: a refresh empties it and each loaded page is appended to
     * it.
     */
    private val mData by lazy { mutableListOf<ParkingEvaluateBean>() }
    private var adapter: ParkingEvaluateListAdapter? = null
    /**
     * Only the most recent tap is kept, so a second tap before the first reply replaces the item
     * that will be removed.
     */
    private var deleting: ParkingEvaluateBean? = null

    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
                .parkManagerModule(ParkManagerModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_parking_evaluate_list
    }

    override fun onRefreshListener() {
        // Cleared before the request so that the reloaded page replaces the old items instead of
        // being added after them.
        mData.clear()
        mPresenter.getParkingEvaluateListe(getPage(), getPageSize())
    }

    override fun onLoadingListener() {
        mPresenter.getParkingEvaluateListe(getPage(), getPageSize())
    }

    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(ParkingOrderDecoration(
                AndroidUtils.dip2Px(this, 16f).toInt(),
                AndroidUtils.dip2Px(this, 30f).toInt()
        ))
        adapter = ParkingEvaluateListAdapter(this)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        // The item is removed locally only once the server has deleted it, in
        // deleteParkingEvaluate, so a failed delete leaves the list as it is.
        adapter!!.setOnItemClickListener { t, _ ->

            deleting = t
            mPresenter.deleteParkingEvaluate(t.id)
        }
    }

    override fun dataSetSize(): Int {
        // Tells the base class how many items are loaded so far.
        return mData.size
    }

    /**
     * Shows success and redraws without the deleted item, whatever value t holds.
     */
    override fun deleteParkingEvaluate(t: Boolean) {
        myToast(R.string.parking_manager_evaluate_delete_success)
        mData.remove(deleting)
        adapter?.setData(mData)
    }

    override fun showParkingEvaluateList(result: BaseEntity<ParkingEvaluateBean>) {
        val content = result.content
        // An empty page leaves the list unchanged, but showSuccess still gets the empty content.
        if (content.isNotEmpty()) {
            mData.addAll(content)
            adapter?.setData(mData)
        }
        showSuccess(content)
    }

}
