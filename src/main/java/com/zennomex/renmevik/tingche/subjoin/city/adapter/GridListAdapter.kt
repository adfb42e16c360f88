/*
 * Draws City subtypes as fixed-width grid cells, SPAN_COUNT per row, each showing the city name.
 * On every bind, onBindViewHolder sizes the cell from the screen width and adds a top gap to each
 * cell below the first row. A tap passes the bound position and city to the InnerListener.
 * HisCityAdapter and HotCityAdapter each build one of these whenever their row binds.
 */
package com.zennomex.renmevik.tingche.subjoin.city.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.inter.InnerListener

/**
 * 表格适配器，目前用在热门城市和历史访问 Adapter
 */
class GridListAdapter<T : City>
(context: Context) : BaseRecyclerViewAdapter<T, GridListAdapter.ViewHolder>(context) {
    private var innerListener: InnerListener<City>? = null

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_layout_grid_item, p0, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        super.onBindViewHolder(p0, p1)
        val adapterPosition = p0.adapterPosition
        // The cast always succeeds because T is bounded by City.
        val city = dataList[adapterPosition] as City

        // 处理宽度和上边距
        val width = mContext.resources.displayMetrics.widthPixels
        val base = AndroidUtils.dip2Px(mContext,12f)
        // The cell width is the screen width minus the 16dp and 36dp dimensions and two 12dp gaps,
        // divided by SPAN_COUNT. For example, 1080px at density 3 gives (1080 - 48 - 72 - 108) / 3
        // = 284px.
        val itemSize = (width - mContext.resources.
                getDimensionPixelSize(R.dimen.dimen_16_dp) - base *2 -
                mContext.resources.getDimensionPixelSize(R.dimen.dimen_36_dp))/SPAN_COUNT
        val layoutParam = p0.itemView.findViewById<FrameLayout>(R.id.container)
                .layoutParams as RecyclerView.LayoutParams
        layoutParam.width = itemSize.toInt()
        // Positions 0 to 2 make up the first row and get no added margin. Every later row gets the
        // 12dp gap above it.
        if (adapterPosition >= SPAN_COUNT) {
            layoutParam.topMargin = base.toInt()
        }
        p0.itemView.findViewById<FrameLayout>(R.id.container).layoutParams = layoutParam
        p0.itemView.findViewById<TextView>(R.id.name).text = city.city
        p0.itemView.onClick {
            innerListener?.dimiss(adapterPosition,city)
        }
    }

    fun setInnerListener(innerListener: InnerListener<City>?) {
        this.innerListener = innerListener
    }

    companion object {
        const val SPAN_COUNT = 3
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
