/*
 * Shows each DepositRecordBean in a layout_deposit_item row with four parts: the destination bank
 * followed by the tail of the card number, the amount as plain text, the creation time, and a
 * status label. The status integer picks both the label string and its colour. Statuses 1, 2 and 4
 * use common_text_red and status 3 uses common_gray_2, while any other value sets neither.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean
import kotlinx.android.synthetic.main.layout_deposit_item.view.*
import java.util.Locale
import javax.inject.Inject

class DepositRecordAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<DepositRecordBean, DepositRecordAdapter.ViewHolder>(context) {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_deposit_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = dataList[position]
        // Only the last four digits of the card number are shown
        var cardNo = bean.cardno
        // Worked example: a 16-character card number ending in 1234 gives substring(12, 16) =
        // "1234". Card numbers of four characters or fewer are shown as they are.
        if (bean.cardno.length > 4){
            cardNo = bean.cardno.substring(bean.cardno.length-4,bean.cardno.length)
        }
        // The fixed format string puts the bank name directly before the card digits with no
        // separator between them, so depositbank is followed immediately by, for example, 1234.
        holder.itemView.bankName.text = String.format(Locale.getDefault(),"提现到%s%s",bean.depositbank,cardNo)
        // The amount goes through toString() with no locale or resource format, unlike the
        // formatted amounts in the other adapters here.
        holder.itemView.price.text = bean.amount.toString()
        holder.itemView.time.text = bean.createtime
        when(bean.status){
            1 -> {
                holder.itemView.state.text = mContext.resources.getString(R.string.deposit_status_1)
                holder.itemView.state.setTextColor(mContext.resources.getColor(R.color.common_text_red))
            }
            2 -> {
                holder.itemView.state.text = mContext.resources.getString(R.string.deposit_status_2)
                holder.itemView.state.setTextColor(mContext.resources.getColor(R.color.common_text_red))

            }
            3 -> {
                holder.itemView.state.text = mContext.resources.getString(R.string.deposit_status_3)
                // Status 3 is the only state drawn in common_gray_2; the other handled states
                // share common_text_red.
                holder.itemView.state.setTextColor(mContext.resources.getColor(R.color.common_gray_2))
            }
            4 -> {
                holder.itemView.state.text = mContext.resources.getString(R.string.deposit_status_4)
                holder.itemView.state.setTextColor(mContext.resources.getColor(R.color.common_text_red))
            }
        }
    }
}
