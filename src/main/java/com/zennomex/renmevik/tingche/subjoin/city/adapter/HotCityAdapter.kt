/*
 * Section row for hot cities in the multi-type city list. It accepts only City entries whose type
 * is 12. It fills its nested RecyclerView with a three-column GridListAdapter over the cities
 * stored through setHotCities, so the bound entity serves only to pick this row.
 */
package com.zennomex.renmevik.tingche.subjoin.city.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.RViewItem
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.bean.HotCity
import com.zennomex.renmevik.tingche.subjoin.city.inter.InnerListener

/**
 * 热门城市
 */
class HotCityAdapter : RViewItem<City> {
    private val hotCities = arrayListOf<HotCity>()
    private var innerListener: InnerListener<City>? = null

    fun setHotCities(data: List<HotCity>) {
        // Appends to the stored list and never replaces it, so each call adds to whatever earlier
        // calls stored.
        hotCities.addAll(data)
    }

    override fun getItemLayout(): Int {
        return R.layout.fragment_layout_hot_city
    }

    override fun isItemView(entity: City, position: Int): Boolean {
        return entity.type == 12
    }

    override fun convert(holder: RViewHolder, entity: City, position: Int) {
        val context = holder.convertView.context
        // A fresh grid adapter is built on every bind and takes the listener set at that moment.
        // setInnerListener must therefore run before the row binds, or taps in the grid go
        // nowhere.
        val adapter = GridListAdapter<HotCity>(holder.convertView.context)
        adapter.setInnerListener(innerListener)
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, GridListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setData(hotCities)
    }

    fun setInnerListener(innerListener: InnerListener<City>) {
        this.innerListener = innerListener
    }

    override fun openClick(): Boolean {
        return true
    }
}
