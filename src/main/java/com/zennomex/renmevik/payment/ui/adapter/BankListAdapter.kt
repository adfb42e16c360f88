/*
 * Binds each BankCardBean from the list inherited from BaseRecyclerViewAdapter to an
 * item_bank_list row. Each row shows a card number passed through BankCardUtils.initBankCard, the
 * bank name, and a background chosen by the row's position. Each row's unbind button forwards that
 * row's bean and position to the lambda most recently given to setOnMenuClickListener, which is
 * wrapped in an OnMenuClickListener. Until that setter is called, the field is null and taps do
 * nothing.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.BankCardBean
import com.zennomex.renmevik.payment.utils.BankCardUtils
import kotlinx.android.synthetic.main.item_bank_list.view.*
import javax.inject.Inject

class BankListAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<BankCardBean, BankListAdapter.ViewHolder>(context) {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null until setOnMenuClickListener runs, and a later call replaces it. Rows bound earlier
     * also reach the new listener, because their click lambdas read this field when tapped rather
     * than when bound.
     */
    private var onMenuClickListener: OnMenuClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_bank_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The bean is looked up by holder.adapterPosition instead of the position argument, and
        // this same value is captured and passed to the unbind callback.
        val adapterPosition = holder.adapterPosition
        val bankListBean = dataList[adapterPosition]
        holder.itemView.bankCode.text = BankCardUtils.initBankCard(bankListBean.cardno)
        val tvBankNameInfo = bankListBean.bankname
        holder.itemView.tvBankName.text = tvBankNameInfo

        // Card backgrounds cycle red, blue, green by position
        when (adapterPosition % 3) {
            // Example: position 4 gives 4 % 3 = 1 and so the blue drawable, while positions 0, 3
            // and 6 give 0 and get red.
            0 -> holder.itemView.llBankBg.setBackgroundResource(R.drawable.bank_list_red_bg)
            1 -> holder.itemView.llBankBg.setBackgroundResource(R.drawable.bank_list_blue_bg)
            else -> holder.itemView.llBankBg.setBackgroundResource(R.drawable.bank_list_green_bg)
        }

        holder.itemView.tvUnBinding.onClick {
            onMenuClickListener?.unBindCard(bankListBean, adapterPosition)
        }
    }

    interface OnMenuClickListener {
        fun unBindCard(bean: BankCardBean, position: Int)
    }

    /**
     * Adapts a plain Kotlin lambda to the OnMenuClickListener interface, so callers can pass a
     * closure instead of implementing the interface.
     */
    fun setOnMenuClickListener(method: (bankListBean: BankCardBean, position: Int) -> Unit) {
        onMenuClickListener = object : OnMenuClickListener {
            override fun unBindCard(bean: BankCardBean, position: Int) {
                method.invoke(bean, position)
            }
        }
    }
}
