/*
 * Shows SelectCouponBean items as rows built from layout_select_coupon_item, with the amount, end
 * time and minimum-spend text, and marks the row that is selected. The item list and mContext come
 * from BaseRecyclerViewAdapter. onCreateViewHolder inflates a bare row, and onBindViewHolder fills
 * it by position on every bind.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.SelectCouponBean
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_select_coupon_item.view.*

class SelectUsableCouponAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<SelectCouponBean, SelectUsableCouponAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_select_coupon_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = dataList[position]
        holder.itemView.priceEt.setPrice("${item.amount}")
        // The end time and limit price are put into format patterns held in string resources,
        // using the default locale's formatting rules.
        holder.itemView.endTime.text =
            String.format(Locale.getDefault(), mContext.resources.getString(R.string.coupon_end_time), item.endtime)
        holder.itemView.require.text =
            String.format(Locale.getDefault(), mContext.resources.getString(R.string.coupon_require_title), item.limitprice)
        // The selected state is set on every bind because recycled rows keep the state from their
        // last item. The scale animation runs only for selected rows, so it plays again each time
        // a selected row is rebound.
        holder.itemView.select.isSelected = item.isSelect
        if (item.isSelect) {
            AnimationUtils.startAnimationForScale(holder.itemView.select, mContext.applicationContext)
        }
    }

    // The holder has no fields of its own; the views are reached through the synthetic accessors
    // on itemView.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
