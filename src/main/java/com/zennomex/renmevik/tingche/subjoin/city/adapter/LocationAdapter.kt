/*
 * Renders the single location row of a city list: it claims only City items whose type is
 * VIEW_TYPE_LOCATION, sizes the container to one third of the width left over, and shows loading
 * text, the city name or failure text depending on locateState. A tap calls innerListener.dimiss
 * when the locate succeeded and innerListener.locate otherwise. setLocationState changes the shown
 * text only when the row is bound again.
 */
package com.zennomex.renmevik.tingche.subjoin.city.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.RViewItem
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.bean.LocateState
import com.zennomex.renmevik.tingche.subjoin.city.inter.InnerListener

/**
 * Expected to hold one of the LocateState constants; any other value matches no branch in convert,
 * so the text keeps whatever the view already showed.
 */
class LocationAdapter(
    private var locateState: Int
) : RViewItem<City> {

    /**
     * Stays null until setInnerListener is called; clicks before that do nothing because of the
     * safe calls.
     */
    private var innerListener: InnerListener<City>? = null

    fun setLocationState(@LocateState.State locationState: Int) {
        locateState = locationState
    }

    override fun getItemLayout(): Int {
        return R.layout.layout_fragment_item_location
    }

    override fun isItemView(entity: City, position: Int): Boolean {
        return entity.type == City.VIEW_TYPE_LOCATION
    }

    override fun convert(holder: RViewHolder, entity: City, position: Int) {
        val context = holder.convertView.context
        // Item width: space left after paddings and the left margin, split into three columns
        val screenWidth = context.resources.displayMetrics.widthPixels
        val leftAndRightPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_16_dp)
        val itemPadding = AndroidUtils.dip2Px(context, 12f)
        val textViewMarginLeft = context.resources.getDimensionPixelSize(R.dimen.dimen_36_dp)
        // Example: a 1080px screen at 3x density gives (1080 - 48 - 2 * 36 - 108) / 3 = 852 / 3 =
        // 284px.
        val width = (
                screenWidth
                        - leftAndRightPadding
                        - itemPadding * 2
                        - textViewMarginLeft) / 3

        // The container's params are cast to FrameLayout.LayoutParams, so the layout must keep it
        // inside a FrameLayout or this cast throws.
        val layoutParams: FrameLayout.LayoutParams = holder.itemView.findViewById<TextView>(R.id.container).layoutParams as FrameLayout.LayoutParams
        layoutParams.width = width.toInt()
        // Reassigning layoutParams makes the view lay out again with the new width.
        holder.itemView.findViewById<TextView>(R.id.container).layoutParams = layoutParams
        when (locateState) {
            LocateState.LOADING -> holder.itemView.findViewById<TextView>(R.id.container).text =
                getStringExt(context, R.string.loading_location)
            LocateState.SUCCESS -> holder.itemView.findViewById<TextView>(R.id.container).text = entity.city
            LocateState.FAILURE -> holder.itemView.findViewById<TextView>(R.id.container).text =
                getStringExt(context, R.string.locate_failed)
        }
        // locateState is read when the tap happens, not at bind time, so a later setLocationState
        // changes what a tap does even before the row is rebound.
        onClick(holder.itemView.findViewById<TextView>(R.id.container)) {
            if (this.locateState == LocateState.SUCCESS) {
                this.innerListener?.dimiss(position, entity)
            } else {
                this.innerListener?.locate()
            }
        }
    }

    override fun openClick(): Boolean {
        return true
    }

    fun setInnerListener(innerListener: InnerListener<City>) {
        this.innerListener = innerListener
    }

}
