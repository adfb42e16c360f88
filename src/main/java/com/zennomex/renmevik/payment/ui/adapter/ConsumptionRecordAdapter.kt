/*
 * Fills a layout_consumption_item row for each RechargeBean with its creation time, its note and
 * an amount formatted by one of two string resources. A flag of 1 selects the recharge_in_come
 * format and red for both the price and yuan labels. Any other flag value selects
 * recharge_out_come and grey.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.RechargeBean
import kotlinx.android.synthetic.main.layout_consumption_item.view.*
import java.util.Locale
import javax.inject.Inject

class ConsumptionRecordAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<RechargeBean, ConsumptionRecordAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_consumption_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The bean is indexed directly by the position argument into dataList, which comes from
        // BaseRecyclerViewAdapter.
        val bean = dataList[position]
        holder.itemView.time.text = bean.createtime
        holder.itemView.payType.text = bean.note
        if (bean.flag == 1) {
            // Any number formatting that the resource string applies to bean.amount follows the
            // device's default locale.
            holder.itemView.price.text = String.format(
                    Locale.getDefault(),
                    mContext.resources.getString(R.string.recharge_in_come),
                    bean.amount
            )
            // Both labels are recoloured on every bind in either branch, so a recycled row never
            // keeps the colour of the bean it showed before.
            holder.itemView.price.setTextColor(mContext.getColorExt(R.color.common_text_red))
            holder.itemView.yuan.setTextColor(mContext.getColorExt(R.color.common_text_red))
        } else {
            holder.itemView.price.text = String.format(
                    Locale.getDefault(),
                    mContext.resources.getString(R.string.recharge_out_come),
                    bean.amount
            )
            holder.itemView.price.setTextColor(mContext.getColorExt(R.color.common_text_grey_2))
            holder.itemView.yuan.setTextColor(mContext.getColorExt(R.color.common_text_grey_2))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
