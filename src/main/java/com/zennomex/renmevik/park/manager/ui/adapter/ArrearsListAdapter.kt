/*
 * Binds each ArrearsBean in the inherited dataList to one inflated item_arrears_list row, showing
 * the order serial number, the unpaid amount, the in and out times and the park name.
 * onCreateViewHolder inflates the rows and onBindViewHolder fills them. The background is chosen
 * by position so that only the last row gets a rounded bottom.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ArrearsBean

import java.util.Locale

import javax.inject.Inject

/**
 * 欠费列表 Adapter
 */
class ArrearsListAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<ArrearsBean, ArrearsListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_arrears_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The item is read at holder.adapterPosition rather than the position argument, and the
        // same value decides the last-row check below.
        val finalPosition = holder.adapterPosition
        val item = dataList[finalPosition]
        holder.itemView.findViewById<TextView>(R.id.tvOrderCode).text = item.serialno
        // nonpay is turned into a string, passed through DecimalUtils.stripTrailizingValue, then
        // put into the yuan_3 format string using the default locale.
        holder.itemView.findViewById<TextView>(R.id.tvArrearageMoney).text =
            String.format(Locale.getDefault(), mContext.getStringExt(R.string.yuan_3), DecimalUtils.stripTrailizingValue(item.nonpay.toString()))
        holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = item.intime
        holder.itemView.findViewById<TextView>(R.id.tvOutTime).text = item.outtime
        holder.itemView.findViewById<TextView>(R.id.cname).text = item.parkname
        // Both branches set a background because recycled holders keep the one from their last
        // bind. With 3 items, position 2 gets the rounded shape and positions 0 and 1 get plain
        // white.
        if (finalPosition == dataList.size - 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.llItemBg).setBackgroundResource(R.drawable.filler_shape_white_corner_bottom_8dp)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.llItemBg).setBackgroundResource(R.color.white)
        }
    }


    /**
     * Holds no cached views, so every bind looks each view up through itemView.findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
