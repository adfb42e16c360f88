/*
 * Shows recharge amounts as a grid of selectable chips, formatting each Prices item's price with
 * the yuan_4 pattern. The look depends only on the item's select flag: selected items get a filled
 * theme background with white text, and the rest get a gray outline with gray text. A new
 * selection therefore appears only after the flags change and the rows are bound again.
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
import com.zennomex.renmevik.payment.entity.bean.Prices
import java.util.Locale

class RechargeGridAdapter(context: Context) : BaseRecyclerViewAdapter<Prices, RechargeGridAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.pay_choice_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast assumes every item is a Prices. The pattern is read through getStringExt with
        // mContext and filled using the default locale.
        val data = dataList[position] as Prices
        holder.itemView.findViewById<TextView>(R.id.text).text = String.format(
                Locale.getDefault(),
                getStringExt(mContext, R.string.yuan_4),
                data.price
        )
        // Both branches set the background and the text color, so a recycled chip always takes the
        // look of the item now bound to it.
        if (data.select) {
            holder.itemView.findViewById<TextView>(R.id.text).setBackgroundResource(R.drawable.filler_corner_all_theme_8dp)
            holder.itemView.findViewById<TextView>(R.id.text).setTextColor(mContext.resources.getColor(R.color.common_text_white))
        } else {
            holder.itemView.findViewById<TextView>(R.id.text).setBackgroundResource(R.drawable.border_stroke_gray_8dp)
            holder.itemView.findViewById<TextView>(R.id.text).setTextColor(mContext.resources.getColor(R.color.common_gray_2))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
