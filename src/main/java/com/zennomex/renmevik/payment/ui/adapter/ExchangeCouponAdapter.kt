/*
 * Lists exchangeable coupons in layout_exchange_coupon_item rows, after setData1 drops any coupon
 * whose isshow is false and hands the rest to the base adapter's setData. Each row shows the
 * description, the amount via DecimalUtils.stripTrailizingValue, the point cost, and a validity
 * period in days derived from endtime. Each row's exchange button reports the bean and its
 * position through listener1, which is inherited from BaseRecyclerViewAdapter.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.ExchangeCouponBean
import kotlinx.android.synthetic.main.layout_exchange_coupon_item.view.*
import javax.inject.Inject

class ExchangeCouponAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<ExchangeCouponBean, ExchangeCouponAdapter.ViewHolder>(context) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A reused buffer that is cleared and refilled on every setData1 call before it is passed to
     * setData.
     */
    private val beans = mutableListOf<ExchangeCouponBean>()

    // Keeps only the coupons marked as shown
    fun setData1(source: List<ExchangeCouponBean>) {
        beans.clear()
        /**
         * Example: three source coupons with isshow values true, false and true leave two rows.
         */
        val list = source.filter { it.isshow }
        beans.addAll(list)
        setData(beans)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_exchange_coupon_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val exchangeCouponBean = dataList[position]
        holder.itemView.desc.text = exchangeCouponBean.desc
        holder.itemView.priceEt.setPrice(DecimalUtils.stripTrailizingValue(exchangeCouponBean.amount))
        holder.itemView.endTime.text = exchangeCouponBean.title
        holder.itemView.require.text = "${exchangeCouponBean.point}积分兑换"
        // The endtime string is turned into seconds by DateUtils.getSecondByString, then into a
        // day count by DateUtils.compareTimeForDay, and that count is placed inside the label.
        holder.itemView.endTime.text = "有效期${DateUtils.compareTimeForDay(DateUtils.getSecondByString(exchangeCouponBean.endtime))}天"
        holder.itemView.tvExchange.onClick {
            listener1?.onItemClick(exchangeCouponBean, position)
        }
    }
}
