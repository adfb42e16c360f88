/*
 * Binds a selectable list of paid parking orders, one row per OrderBean in the base adapter's
 * dataList. Each row shows park name, pay time, plate number and the amount formatted as a price,
 * and marks whether the order is selected.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.OrderBean

import java.util.Locale

import javax.inject.Inject

class InvoiceListAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<OrderBean, InvoiceListAdapter.ViewHolder>(context) {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHoder = ViewHolder(
                inflater.inflate(R.layout.layout_invoice_item, parent, false)
        )
        return viewHoder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Runs the base adapter's own binding before the row fields are filled.
        super.onBindViewHolder(holder, position)
        val it = dataList[position] as OrderBean
        holder.itemView.findViewById<TextView>(R.id.parkName).text = it.parkname
        holder.itemView.findViewById<TextView>(R.id.createTime).text = it.paytime
        holder.itemView.findViewById<TextView>(R.id.plateNumber).text = it.carno
        // The amount is turned into text first and then placed into the yuan_3 resource pattern
        // under the device locale.
        holder.itemView.findViewById<TextView>(R.id.payment).text = String.format(Locale.getDefault(), mContext.getStringExt(R.string.yuan_3), it.amount.toString())
        // Only type 1 sets the exchange type label; other types leave that view untouched.
        if (it.type == 1) holder.itemView.findViewById<TextView>(R.id.exchangeType).text = "普通车"
        holder.itemView.findViewById<ImageView>(R.id.select).isSelected = it.select

        // The scale animation starts again on every bind of a selected row, not only when the
        // selection changes.
        if (it.select) AnimationUtils.startAnimationForScale(holder.itemView.findViewById<ImageView>(R.id.select), mContext.applicationContext)

    }
}
