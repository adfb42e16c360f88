/*
 * Renders an invoice record detail as a mixed list whose row kind comes from each bean's type
 * field. getItemViewType returns that number, onCreateViewHolder inflates the matching layout into
 * a marker holder class, and onBindViewHolder checks the holder's class to fill that layout from
 * the bean's title and value. Types 0 to 3 give head, content, price and state rows. Any other
 * number gives a separator line that binds no data.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.PriceTextView
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordDetailBean
import javax.inject.Inject

class InvoiceRecordDetailAdapter
@Inject
constructor(context: Context) : BaseRecyclerViewAdapter<InvoiceRecordDetailBean, RecyclerView.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Example: type 2 inflates the price layout into a PriceViewHolder, while type 7 or -1
        // falls to the else branch and yields a LineViewHolder.
        return when (viewType) {
            0 -> HeadViewHolder(inflater.inflate(R.layout.layout_title_head, parent, false))
            1 -> ContentViewHolder(inflater.inflate(R.layout.layout_content_no_back, parent, false))
            2 -> PriceViewHolder(inflater.inflate(R.layout.layout_invoice_record_detail_price, parent, false))
            3 -> StateViewHolder(inflater.inflate(R.layout.layout_invoice_record_detail_state, parent, false))
            else -> LineViewHolder(inflater.inflate(R.layout.layout_line, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        var data = dataList[position] as InvoiceRecordDetailBean

        // Views are looked up on every bind because the holders keep no references. A state row
        // shows only the title, and a LineViewHolder matches no branch, so it stays as inflated.
        if (holder is HeadViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.title).text = data.title
        } else if (holder is ContentViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.label).text = data.title
            holder.itemView.findViewById<TextView>(R.id.content).text = data.value
        } else if (holder is PriceViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.label_1).text = data.title
            holder.itemView.findViewById<PriceTextView>(R.id.price).setText(data.value)
        } else if (holder is StateViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.label_2).text = data.title
        }
    }

    // These holder classes are empty and exist only so onBindViewHolder can tell row kinds apart
    // with is checks.
    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    // This must agree with the when in onCreateViewHolder, because the number returned here
    // selects the holder class that is later bound at this position.
    override fun getItemViewType(position: Int): Int {
        var data = dataList[position] as InvoiceRecordDetailBean
        return data.type
    }
}
