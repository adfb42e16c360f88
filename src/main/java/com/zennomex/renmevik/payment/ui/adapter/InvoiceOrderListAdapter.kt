/*
 * Binds a read-only list of parking orders, one OrderBean per row. It fills park name, pay time,
 * plate number and the amount formatted as a price, without the selection state used by
 * InvoiceListAdapter.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.OrderBean

import java.util.Locale

import javax.inject.Inject

class InvoiceOrderListAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<OrderBean, InvoiceOrderListAdapter.ViewHolder>(context) {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHoder = ViewHolder(
                inflater.inflate(R.layout.layout_invoice_order_item, parent, false)
        )
        return viewHoder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Lets the base adapter do its own binding first.
        super.onBindViewHolder(holder, position)
        val bean = dataList[position] as OrderBean
        holder.itemView.findViewById<TextView>(R.id.parkName).text = bean.parkname
        holder.itemView.findViewById<TextView>(R.id.createTime).text = bean.paytime
        holder.itemView.findViewById<TextView>(R.id.plateNumber).text = bean.carno
        // Converts the amount to a string and then applies the yuan_3 pattern under the device
        // locale.
        holder.itemView.findViewById<TextView>(R.id.payment).text = String.format(Locale.getDefault(), mContext.getStringExt(R.string.yuan_3), bean.amount.toString())
        // The exchange type label is written only when type is 1.
        if (bean.type == 1) holder.itemView.findViewById<TextView>(R.id.exchangeType).text = "普通车"

    }
}
