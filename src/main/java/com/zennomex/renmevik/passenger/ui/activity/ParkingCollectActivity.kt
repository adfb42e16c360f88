/*
 * Lists the user's collected parking spots in a recycler view and lets the user open or remove
 * each one. initInjectComponent injects the presenter and the adapter, and the presenter then
 * reports back through getCollectList, getParkDetail and showAddCollect. parkingList is the local
 * copy that is handed to the adapter after loading and after a removal. A refresh clears it and
 * requests the page again. A tap fetches a spot's detail, and a long press asks for confirmation
 * before dropping the item locally and asking the presenter to delete the collect.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.content.DialogInterface
import android.widget.Toast

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.presenter.ParkingCollectPresenter
import com.zennomex.renmevik.passenger.presenter.view.ParkingCollectView
import com.zennomex.renmevik.passenger.ui.adapter.ParkingCollectAdapter
import com.zennomex.renmevik.passenger.utils.itemDecoration.ParkingListDecoration

import javax.inject.Inject

import org.jetbrains.anko.startActivity

class ParkingCollectActivity: BaseRecyclerActivity<ParkingCollectPresenter>(),ParkingCollectView{

    override fun initInjectComponent() {
        DaggerParkingComponent.builder().activityComponent(activityComponent).parkModule(ParkModule()).build().inject(this)
        // attachView comes after inject, because mPresenter is only set once inject has run.
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var adapter: ParkingCollectAdapter

    private val parkingList = mutableListOf<MapPark>()

    override fun setupRecyclerView() {
        recyclerView.apply {
            // Inside apply a bare adapter would mean the RecyclerView's own property, so the
            // activity's injected adapter has to be named explicitly on the right.
            adapter = this@ParkingCollectActivity.adapter
            setHasFixedSize(true)
            // A 16dp spacing is converted to whole pixels for the decoration.
            addItemDecoration(ParkingListDecoration(AndroidUtils.dip2Px(this@ParkingCollectActivity, 16f).toInt()))
        }
        adapter.apply {
            // A click only requests the detail; navigation happens later, in getParkDetail, when
            // the presenter returns it.
            setOnItemClickListener { item, _ -> mPresenter.requestParkingDetail(item.parkid) }
            setOnItemLongClickListener{item,_ ->
                DialogUtils.getInstance().showActionDialog(this@ParkingCollectActivity,this@ParkingCollectActivity.getStringExt(R.string.park_manager_delete_collect),null,
                   this@ParkingCollectActivity.getStringExt(R.string.cancel),this@ParkingCollectActivity.getStringExt(R.string.right),
                   DialogInterface.OnClickListener { _, _ ->
                       parkingList.remove(item)
                       // The item leaves parkingList before the request is sent, but the adapter
                       // only gets the updated list when showAddCollect receives false.
                       mPresenter.requestDelParkingCollect(item.parkid)
                   },null)

            }
        }
    }


    override fun onRefreshListener() {
        // The list is cleared before the request, so the results in getCollectList replace old
        // entries instead of adding to them.
        parkingList.clear()
        mPresenter.getCollectParking(page, getPageSize())
    }

    /**
     * Load-more does nothing here, so only the page that refresh asks for is fetched.
     */
    override fun onLoadingListener() {}

    override fun dataSetSize(): Int {
        return parkingList.size
    }

    override fun setLayoutId(): Int = R.layout.activity_parking_collect

    override fun getParkDetail(t: ParkDetailBean) {
        // Opens the detail screen 300 ms later through the app's shared handler, passing the bean
        // as the "parkDetailBean" extra.
        RenmeVikApp.getMHandler().postDelayed({
            startActivity<ParkingContentActivity>("parkDetailBean" to t) }
            ,300)
    }

    override fun getCollectList(result: List<MapPark>) {
        // An empty result leaves the adapter unchanged, but it is still passed on to showSuccess.
        if (result.isNotEmpty()) {
            parkingList.addAll(result)
            adapter.setData(parkingList)
        }
        showSuccess(result)
    }

    override fun showAddCollect(b: Boolean) {
        // false means the spot was removed from the collection; true has no effect here.
        if (!b) {//取消收藏成功
            Toast.makeText(this,getStringExt(R.string.cancel_collect_success), Toast.LENGTH_SHORT).show()
            adapter.setData(parkingList)
        }
    }

}
