/*
 * Shows parking report beans as a list, inflating one row layout per item and filling its parking
 * name and creation time from the base adapter's dataList.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean
import javax.inject.Inject

class ParkingReportListAdapter @Inject constructor(context: Context):
    BaseRecyclerViewAdapter<ParkingReportBean, ParkingReportListAdapter.ViewHolder>(context) {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Passing false to attachToRoot lets the RecyclerView attach the row itself while the
         * parent still supplies layout params.
         */
        val view = inflater.inflate(R.layout.layout_parking_report_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        dataList[position].apply {
            // Views are looked up on every bind rather than held in the ViewHolder, so the holder
            // carries no state of its own.
            holder.itemView.findViewById<TextView>(R.id.parkingName).text=parkname
            holder.itemView.findViewById<TextView>(R.id.createTime).text=createtime
        }
    }
}
