/*
 * Binds the user's invoice records, one InvoiceRecordBean per row. Each row shows the amount,
 * creation time, invoice content and a status label chosen from the record's numeric status.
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
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordBean

import java.util.Locale

import javax.inject.Inject

import org.jetbrains.anko.px2dip

class InvoiceRecordAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<InvoiceRecordBean, InvoiceRecordAdapter.ViewHolder>(context) {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val dimen = mContext.px2dip(60)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHoder = ViewHolder(
                inflater.inflate(R.layout.layout_invoice_record_item, parent, false)
        )
        return viewHoder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The row's data is read from the base adapter's dataList at the bound position.
        val item = dataList[position] as InvoiceRecordBean
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text =
                String.format(Locale.getDefault(), mContext.getString(R.string.yuan_3), item.amount)
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.createtime
        holder.itemView.findViewById<TextView>(R.id.invoiceContent).text = item.content
        // Status 1 and status 2 both show the invoice_open_state_1 text, and status 3 shows
        // invoice_open_state_2. Any other value sets no state text.
        when (item.status) {
            1 -> holder.itemView.findViewById<TextView>(R.id.state).text = mContext.getStringExt(R.string.invoice_open_state_1)
            2 -> holder.itemView.findViewById<TextView>(R.id.state).text = mContext.getStringExt(R.string.invoice_open_state_1)
            3 -> holder.itemView.findViewById<TextView>(R.id.state).text = mContext.getStringExt(R.string.invoice_open_state_2)
        }
    }


}
