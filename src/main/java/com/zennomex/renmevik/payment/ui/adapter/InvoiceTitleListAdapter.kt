/*
 * Lists invoice titles from a single row layout showing each title's name and address, with an
 * edit icon that opens AddInvoiceTitleActivity for that entry.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.payment.ui.activity.AddInvoiceTitleActivity
import org.jetbrains.anko.startActivity

class InvoiceTitleListAdapter(context: Context) : BaseRecyclerViewAdapter<InvoiceTitle, InvoiceTitleListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_invoice_title_item_1, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The cast assumes every item in dataList is an InvoiceTitle; any other item throws
        // ClassCastException.
        var data = dataList[position] as InvoiceTitle
        holder.itemView.findViewById<TextView>(R.id.titleName).text = data.title
        holder.itemView.findViewById<TextView>(R.id.titleAddress).text = data.address
        val ivEdit = holder.itemView.findViewById<ImageView>(R.id.ivEdit)

        // The listener is set on every bind and captures this position's bean. The bean goes to
        // the edit screen as the invoiceTitle extra, together with a type extra of 1.
        ivEdit.onClick {
            mContext.startActivity<AddInvoiceTitleActivity>("type" to 1, "invoiceTitle" to data)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
