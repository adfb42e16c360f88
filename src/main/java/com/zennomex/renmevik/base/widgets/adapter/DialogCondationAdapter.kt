/*
 * Shows AddressBean rows as toggle buttons, any number of which can be selected at once. Selection
 * lives in each bean's isSeletc flag inside dataList. A tap flips that flag and rebinds every row,
 * and getSelect later collects the flagged beans.
 */
package com.zennomex.renmevik.base.widgets.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import kotlinx.android.synthetic.main.bottom_condation.view.*

class DialogCondationAdapter(context: Context) : BaseRecyclerViewAdapter<AddressBean, DialogCondationAdapter.ViewHolder>(context) {

    // Reused buffer for getSelect: it is cleared and refilled on each call, so a list returned
    // earlier changes when getSelect runs again.
    private val selectAddress = mutableListOf<AddressBean>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.bottom_condation, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val adapterPosition = holder.adapterPosition


        val bean = dataList[adapterPosition]

        holder.itemView.adressName.text = bean.addrName

        // Both branches set text color and background so that a recycled view does not keep the
        // other state's look.
        if (bean.isSeletc) {
            holder.itemView.adressName.setTextColor(mContext.getColorExt(R.color.tan_home))
            holder.itemView.adressName.background = mContext.getDrawableExt(R.drawable.rediobted_10dp)

        } else {
            holder.itemView.adressName.setTextColor(mContext.getColorExt(R.color.common_tv))
            holder.itemView.adressName.background = mContext.getDrawableExt(R.drawable.filler_corner_shaixuan_bg)
        }

        // Flips only this bean and leaves the other rows' flags alone, which is what makes the
        // list multi-select.
        holder.itemView.adressName.onClick {
            bean.isSeletc = !bean.isSeletc
            notifyDataSetChanged()
        }


    }

    fun getSelect():MutableList<AddressBean> {
        selectAddress.clear()
        for (bean in dataList) {
            if (bean.isSeletc) {
                selectAddress.add(bean)
            }
        }
        return selectAddress
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
