/*
 * Shows the unpaid records of one vehicle, passed in as an ArrearsListBean intent extra. onCreate
 * attaches the injected adapter to the list, then copies the extra's records into it and fills the
 * header and price views. The adapter field has to be injected by the Dagger component before
 * onCreate's body runs.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ArrearsBean
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter
import com.zennomex.renmevik.park.manager.ui.adapter.ArrearsListAdapter
import com.zennomex.renmevik.utils.RecyclerViewDivider
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_arrears_details.*

import java.util.ArrayList

import javax.inject.Inject

class ArrearsDetailsActivity : BaseMvpActivity<ArrearsListPresenter>(){

    /**
     * Filled in by inject(this) in initInjectComponent, and read by both setupRecyclerView and
     * initData.
     */
    @Inject
    lateinit var adapter: ArrearsListAdapter

    /**
     * Receives every arrears record from the intent extra and is handed to the adapter.
     */
    private val mArrearsBeans: MutableList<ArrearsBean> = ArrayList()

    companion object {
        // Intent extra key for the ArrearsListBean
        val VALUE="arrearsBean"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list gets its layout manager and adapter before initData hands the records to that
        // adapter.
        setupRecyclerView()
        initData()
        initEvent()
    }

    private fun initData(){
        val bean = intent.getParcelableExtra<ArrearsListBean>(VALUE)
        // If the extra is missing or its list is empty, nothing is filled in and the views keep
        // their layout defaults. The check also makes index 0 below valid.
        if (bean != null && bean.unPaymentDtoOutList.isNotEmpty()){
            mArrearsBeans.addAll(bean.unPaymentDtoOutList)
            adapter.setData(mArrearsBeans)
            // The title and plate both come from the first record only, and a null carno shows as
            // empty text.
            headBar.setRightTitleText(bean.unPaymentDtoOutList[0].carno?:"")
            // The total and the remaining amount both show the same nonPaySum, passed through
            // stripTrailizingValue.
            priceTextView.setPrice(DecimalUtils.stripTrailizingValue(bean.nonPaySum.toString()))
            residue.setPrice(DecimalUtils.stripTrailizingValue(bean.nonPaySum.toString()))
            plateNo.text  = bean.unPaymentDtoOutList[0].carno?:""
        }
    }

    private fun setupRecyclerView(){
        recyclerView.layoutManager = LinearLayoutManager(this@ArrearsDetailsActivity)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            RecyclerViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                R.color.colorBackground
            )
        )

        recyclerView.adapter = adapter
    }

    override fun initInjectComponent() {
        // Builds the component from a new ParkManagerModule and the base class's activity
        // component, then injects this activity's fields.
        DaggerParkServiceComponent
                .builder()
                .parkManagerModule(ParkManagerModule())
                .activityComponent(getActivityComponent())
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_arrears_details
    }

    private fun initEvent() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).statusBarDarkFont(false).init()
    }
}
