/*
 * Shows an existing ParkingReportBean read-only, reusing the report form's layout. The commit
 * button is hidden and the inputs are disabled. The report's comma-separated imgs string is split
 * into the picture grid. setupViews runs initView before initData, because initData fills the
 * adapter that initView creates.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingGridAdapter
import com.zennomex.renmevik.utils.GridItemDecoration
import kotlinx.android.synthetic.main.activity_parking_report.*
import org.jetbrains.anko.startActivity

class ParkingReportDetailActivity : BaseActivity() {

    private var adapter: ParkingGridAdapter? = null
    private val images: MutableList<String> = mutableListOf()

    companion object {
        // actionStart and initData use this key to pass the report bean as a Parcelable extra.
        private val PARKING_REPORT_BEAN = "reportBean"
        fun actionStart(activity: Activity, reportBean: ParkingReportBean) {
            activity.startActivity<ParkingReportDetailActivity>(PARKING_REPORT_BEAN to reportBean)
        }
    }


    override fun setLayoutId(): Int = R.layout.activity_parking_report

    override fun setupViews() {
        initView()
        initData()
    }

    private fun initView() {
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.addItemDecoration(GridItemDecoration(3, AndroidUtils.dip2Px(this, 10f).toInt()))
        adapter = ParkingGridAdapter(this)
        recyclerView.adapter = adapter
        // The grid keeps the same three-picture limit as the report form.
        adapter!!.maxImage = 3
        headBar.setTitleText(getStringExt(R.string.park_manager_report_detail_title))
        // Hiding commit removes the only submit path that the shared layout offers.
        commit.visibility = View.GONE
    }

    private fun initData() {
        val reportBean = intent.getParcelableExtra<ParkingReportBean>(PARKING_REPORT_BEAN)
        // If the extra is missing, every field keeps its layout default.
        if (reportBean != null) {
            parkingNumber.text = reportBean.carno

            address.text = reportBean.address
            parkingName.text = reportBean.parkname

            // the existing report is shown read-only
            plateNo.setText("")
            address.isEnabled = false
            parkingNumber.isEnabled = false
            recyclerView.isEnabled = false
            reportMsg.isEnabled = false
            plateNo.isEnabled = false
            reportMsg.setText(reportBean.note)
            // Example: imgs "a.jpg,b.jpg" splits into two paths, which are shown in that order.
            val arrayList = reportBean.imgs.split(",")

            images.addAll(arrayList)
            adapter?.setData(images)
            adapter?.enableEditor()
        }
    }
}
