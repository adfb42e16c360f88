/*
 * Renders point history. Each PointRecordBean fills a layout_integral_item row with its note, its
 * creation time inside the get_time_title format, and its point amount. A flag of 1 shows the
 * points_add icon and the add format, and every other flag shows points_min and the reduce format.
 * Unlike the other adapters here, it has no @Inject constructor, so callers build it directly with
 * a Context.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.PointRecordBean
import kotlinx.android.synthetic.main.layout_integral_item.view.*
import java.util.Locale

class IntegralAdapter(context: Context) : BaseRecyclerViewAdapter<PointRecordBean, IntegralAdapter.IntegralViewHolder>(context) {
    class IntegralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntegralViewHolder {
        val inflate = inflater.inflate(R.layout.layout_integral_item, parent, false)
        return IntegralViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: IntegralViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val integralBean = dataList[position]
        holder.itemView.remarks.text = integralBean.note
        val time = integralBean.createtime
        holder.itemView.time.text = String.format(
            Locale.getDefault(),
            mContext.resources.getString(R.string.get_time_title),
            integralBean.createtime
        )
        // Both branches set the icon and the amount text, so a recycled row always matches the
        // flag of its current bean.
        if (integralBean.flag == 1) {
            holder.itemView.ivPoint.setImageResource(R.drawable.points_add)
            holder.itemView.integral.text = String.format(
                Locale.getDefault(),
                mContext.resources.getString(R.string.add),
                integralBean.point
            )
        } else {
            holder.itemView.ivPoint.setImageResource(R.drawable.points_min)
            // The reduce format receives the same point value as the add branch, so any minus sign
            // must come from the resource string, not from the value itself.
            holder.itemView.integral.text = String.format(
                Locale.getDefault(),
                mContext.resources.getString(R.string.reduce),
                integralBean.point
            )

        }
    }
}
