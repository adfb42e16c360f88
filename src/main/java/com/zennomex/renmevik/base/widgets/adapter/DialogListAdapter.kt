/*
 * Shows people-count choices as single-select tiles, each with a text label and an icon picked
 * from that label. A tap marks the tapped bean as selected, clears all others through their
 * isSeletc flags, then rebinds the list. getSelect reads the flags back to find the chosen bean.
 */
package com.zennomex.renmevik.base.widgets.adapter

import android.annotation.SuppressLint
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
import kotlinx.android.synthetic.main.dailog_list_item.view.*

class DialogListAdapter(context: Context) : BaseRecyclerViewAdapter<AddressBean, DialogListAdapter.ViewHolder>(context) {

    // Written by getSelect, which never clears it, so it holds the last bean that any earlier call
    // found selected.
    var selectAddressBean: AddressBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.dailog_list_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val adapterPosition = holder.adapterPosition

        val bean = dataList[adapterPosition]


        holder.itemView.carSunpArry.text = bean.addrName

        // Selected and unselected tiles use different color, background and icon sets. Both
        // branches set all three so that recycled views do not keep the other state.
        if (bean.isSeletc) {

            holder.itemView.carSunpArry.setTextColor(mContext.getColorExt(R.color.tan_home))
            holder.itemView.personalLl.background = mContext.getDrawableExt(R.drawable.rediobted_10dp)
            // The icon depends on the exact label text, "1人" through "6人". Any other label leaves
            // personalNumImg showing whatever it already had.
            when (bean.addrName) {
                "1人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.oneed))
                "2人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.towed))
                "3人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.threed))
                "4人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.forued))
                "5人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.fived))
                "6人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.sixed))
            }

        } else {
            holder.itemView.carSunpArry.setTextColor(mContext.getColorExt(R.color.common_tv))
            holder.itemView.personalLl.background = mContext.getDrawableExt(R.drawable.filler_corner_shaixuan_bg)

            when (bean.addrName) {


                "1人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.one))
                "2人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.tow))
                "3人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.three))
                "4人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.foru))
                "5人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.five))
                "6人" -> holder.itemView.personalNumImg.setImageDrawable(mContext.getDrawableExt(R.mipmap.six))
            }
        }
        // Compares by id against the bean bound to this row, so every bean sharing that id becomes
        // selected and all others are cleared.
        holder.itemView.personalLl.onClick {
            for (item in dataList) {
                if (item.id == bean.id) {
                    item.isSeletc = true
                } else {
                    item.isSeletc = false
                }
            }
            notifyDataSetChanged()
        }
    }


    // Scans all rows and keeps the last flagged one. When none is flagged, it returns the value
    // stored by an earlier call, or else dataList[0], which needs a non-empty list. For example,
    // with no earlier call and no flag set, the first tile comes back.
    fun getSelect(): AddressBean {
        for (bean in dataList) {
            if (bean.isSeletc) {
                selectAddressBean = bean
            }
        }
        return selectAddressBean?: dataList[0]
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
