/*
 * Shows an invoice submission list that has two kinds of row: a header holding the chosen invoice
 * title, and rows that each list a group of parking orders with their total. getItemViewType reads
 * each entity's type. onCreateViewHolder turns type 0 into a header holder and any other type into
 * an order holder, and onBindViewHolder fills whichever holder it receives. The header reads the
 * titleBean field, which setHeadTitle sets together with the list. Taps on the header go to the
 * listener held in onInvoiceTitleOnClick.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.PriceTextView
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.InvoiceCommitEntity
import com.zennomex.renmevik.payment.entity.InvoiceTitleEntity
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle

import javax.inject.Inject

class InvoiceCommitAdapter @Inject constructor(context: Context) :
        BaseRecyclerViewAdapter<InvoiceCommitEntity, RecyclerView.ViewHolder>(context) {

    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null until setHeadTitle runs; the header shows the add prompt instead of title details while
     * this is null.
     */
    private var titleBean: InvoiceTitle? = null
    /**
     * Stays null until one of the setOnInvoiceTitleOnClick overloads runs, and header taps do
     * nothing until then.
     */
    private var onInvoiceTitleOnClick: OnInvoiceTitleOnClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHoder: RecyclerView.ViewHolder
        // Only type 0 gets the title layout; every other value, including unknown ones, gets the
        // order layout.
        if (viewType == 0) {
            viewHoder = HeadHolder(
                    inflater.inflate(R.layout.layout_invoice_title_item, parent, false)
            )
        } else {
            viewHoder = ViewHolder(
                    inflater.inflate(R.layout.layout_invoice_commit_item, parent, false)
            )
        }

        return viewHoder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            val entity = dataList[position] as InvoiceCommitEntity
            holder.itemView.findViewById<LinearLayout>(R.id.orderLayout).removeAllViews()
            entity.content?.let {
                // Order rows are added to orderLayout on every bind after existing children are
                // removed, so a recycled or rebound holder shows only the current group's rows.
                it.forEach {
                    val view = View.inflate(mContext, R.layout.coupon_detail_item, null)
                    // Each row's text joins the pay time, plate number and park name from one
                    // order.
                    view.findViewById<TextView>(R.id.orderContent).text = it.paytime + "," + it.carno + "在" + it.parkname + "停车"
                    view.findViewById<PriceTextView>(R.id.orderPrice).setPrice(it.amount.toString())
                    holder.itemView.findViewById<LinearLayout>(R.id.orderLayout).addView(view)
                }
            }
            // 无订单时合计显示为 0
            val totalPrice = entity.content?.takeIf { it.isNotEmpty() }?.map { it.amount }?.reduce { acc, amount -> acc + amount }
            // The total sums amount over the group's orders, for example 3.5 and 2.0 give 5.5,
            // shown as "5.5". reduce throws on an empty list, so takeIf turns an empty list into
            // null, which the elvis then replaces with 0f.
            holder.itemView.findViewById<PriceTextView>(R.id.priceTotal).setPrice((totalPrice ?: 0f).toString())


            holder.itemView.findViewById<LinearLayout>(R.id.orderExpress)
                    .onClick {
                        val toast = Toast.makeText(mContext, "点击了express", Toast.LENGTH_SHORT)
                        toast.show()
                    }
            holder.itemView.findViewById<LinearLayout>(R.id.total)
                    .onClick {
                        val toast = Toast.makeText(mContext, "点击了 total", Toast.LENGTH_SHORT)
                        toast.show()

                    }

        } else if (holder is HeadHolder) {

            // With a title, the detail group is shown and filled with name, phone and address, and
            // the add prompt is removed from layout.
            titleBean?.let {
                holder.itemView.findViewById<Group>(R.id.group).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.addTitle).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.titleName).text = it.title
                holder.itemView.findViewById<TextView>(R.id.titlePhone).text = it.phonenum
                holder.itemView.findViewById<TextView>(R.id.titleAddress).text = it.address
            }

            // Without a title, the group is set INVISIBLE, so it still keeps its space, and the
            // add prompt is shown.
            titleBean ?: run {
                holder.itemView.findViewById<Group>(R.id.group).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.addTitle).visibility = View.VISIBLE
            }

            // The listener is read when the tap happens, not at bind time, so a listener set after
            // binding still receives taps.
            holder.itemView.onClick { onInvoiceTitleOnClick?.onClick() }
        }

    }

    /**
     * titleBean is stored before the list is passed to setData, so header binds from then on read
     * the new title.
     */
    fun setHeadTitle(title: InvoiceTitleEntity) {
        titleBean = title.title
        setData(title.data)
    }

    override fun getItemViewType(position: Int): Int {
        // The returned type picks the holder in onCreateViewHolder, so an entity's type must match
        // the kind of row it should show.
        return (dataList[position] as InvoiceCommitEntity).type
    }

    fun getHeadTitle() = titleBean


    interface OnInvoiceTitleOnClick {
        fun onClick()
    }

    fun setOnInvoiceTitleOnClick(onInvoiceTitleOnClick: OnInvoiceTitleOnClick) {
        this.onInvoiceTitleOnClick = onInvoiceTitleOnClick
    }

    /**
     * Wraps the lambda in an OnInvoiceTitleOnClick, so both overloads write the same field and
     * whichever runs last replaces the other.
     */
    fun setOnInvoiceTitleOnClick(method: () -> Unit) {
        this.onInvoiceTitleOnClick = object : OnInvoiceTitleOnClick {
            override fun onClick() {
                method()
            }
        }
    }

    /**
     * 获取焦点并打开软键盘
     */
    fun showSoftInputFromWindow(editText: EditText) {
        // Both focusable flags are set first because requestFocus does not take focus on a view
        // that cannot be focused, and the keyboard is then requested for the focused field with no
        // flags.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        val inputManager = editText.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
    }


}
