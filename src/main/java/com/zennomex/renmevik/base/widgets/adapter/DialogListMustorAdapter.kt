/*
 * Shows CustomerBean items in a RecyclerView and lets a tap choose at most one of them. Each bind
 * draws the name and face image and picks the check mark and image background from the item's
 * isSelected flag. The click handler rewrites isSelected across the whole dataList, keeps the
 * chosen item in selectAddress and then redraws every row, so getSelect reports the result of the
 * last tap.
 */
package com.zennomex.renmevik.base.widgets.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.onClick

class DialogListMustorAdapter(context: Context) :
    BaseRecyclerViewAdapter<CustomerBean, DialogListMustorAdapter.ViewHolder>(context) {


    /**
     * Holds the item a tap selected; a tap that clears it drops the choice.
     */
    private var selectAddress:CustomerBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.dialog_customer_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The index is read once here and captured by the click lambda below, and the same index
        // is used to look up the item being drawn.
        val realPosition = holder.adapterPosition

        val customerBean = dataList[realPosition]

        // 顾客名称
        holder.itemView.findViewById<TextView>(R.id.customName).text =
            customerBean.name

        // A missing faceImage is passed on as an empty string, so the loader always gets a
        // non-null path.
        GlideUtils().loadHead(
            mContext
            , customerBean.faceImage ?: ""
            , holder.itemView.findViewById(R.id.customImg)
        )

        if (customerBean.isSelected) {

            holder.itemView.findViewById<ImageView>(R.id.customImgSelected)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.customImg)
                .background =
                getDrawableExt(
                    this@DialogListMustorAdapter.mContext,
                    R.drawable.filler_corner_selected_8dp
                )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.customImgSelected)
                .visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.customImg)
                .background =
                getDrawableExt(
                    this@DialogListMustorAdapter.mContext,
                    R.drawable.filler_corner_all_enable_8dp
                )

        }

        holder.itemView.findViewById<LinearLayout>(R.id.rootCustom).onClick {

            // Example: with A selected, tapping B clears A, sets B and stores B; tapping B again
            // clears it and stores null. Every item whose id matches is toggled.
            dataList.forEach {

                if (it.id == dataList[realPosition].id) {

                    if (it.isSelected) {
                        it.isSelected = false
                        selectAddress = null
                    } else {
                        selectAddress = it
                        it.isSelected = true
                    }

                } else {
                    it.isSelected = false
                }
            }
            // Any row's flag may have changed, so all rows are rebound.
            notifyDataSetChanged()
        }

    }

    /**
     * Returns null until a tap selects something, or after a second tap clears it. Items that
     * arrive already flagged isSelected do not set this value.
     */
    fun getSelect():CustomerBean?{
        return selectAddress
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
