/*
 * Shows coupons as cards with amount, end time and minimum spend, all from one layout. When the
 * constructor flag usable is false, the cards are drawn with a disabled background and a past-due
 * mark. The flag covers the whole list, so every row in one adapter looks the same way.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zennomex.renmevik.base.widgets.PriceTextView
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.CouponBean
import java.util.Locale

class MyCouponAdapter(context: Context, private val usable: Boolean) : BaseRecyclerViewAdapter<CouponBean, RecyclerView.ViewHolder>(context) {

    /**
     * Keeps its own reference to the constructor context, which the bind code uses to look up
     * string resources.
     */
    var context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_coupon_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        super.onBindViewHolder(holder, pos)
        val data = dataList[pos] as CouponBean
        // usable is fixed for the whole adapter, so every row takes the same branch and a recycled
        // row never carries the other look.
        if (!usable) {
            holder.itemView.findViewById<LinearLayout>(R.id.rlPriceLayout).setBackgroundResource(R.drawable.coupon_bg_disable_left)
            holder.itemView.findViewById<ImageView>(R.id.ivPastDue).visibility = View.VISIBLE
        }

        // amount is passed in its toString form. endtime and limitprice are fed into the
        // coupon_end_time and coupon_require_title patterns with the default locale.
        holder.itemView.findViewById<PriceTextView>(R.id.priceEt).price = data.amount.toString()
        holder.itemView.findViewById<TextView>(R.id.endTime).text = String.format(
                Locale.getDefault(),
                context.resources.getString(R.string.coupon_end_time),
                data.endtime
        )
        holder.itemView.findViewById<TextView>(R.id.require).text = String.format(
                Locale.getDefault(),
                context.resources.getString(R.string.coupon_require_title),
                data.limitprice
        )
    }
    /**
     * Stores the row view in its own field as well, but the bind code reads itemView instead.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View

        init {
            this.view = view
        }
    }
}
