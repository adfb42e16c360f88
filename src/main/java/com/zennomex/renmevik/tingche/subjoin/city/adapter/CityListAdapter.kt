/*
 * Binds one city row in the multi-type city list. It accepts only City entries whose type is 0,
 * shows the city name and the tel value with a plus sign in front, and sends a row tap with its
 * position and city to the InnerListener.
 */
package com.zennomex.renmevik.tingche.subjoin.city.adapter

import android.widget.TextView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.RViewItem
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.inter.InnerListener

/**
 * 显示全部的城市
 */
class CityListAdapter : RViewItem<City> {
    /**
     * Null until setInnerListener runs; taps before then do nothing because of the safe call.
     */
    private var innerListener: InnerListener<City>? = null

    override fun getItemLayout(): Int {
        return R.layout.fragment_layout_default_city_pick
    }

    override fun isItemView(entity: City, position: Int): Boolean {
        return entity.type == 0
    }

    override fun convert(holder: RViewHolder, entity: City, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.cityName).text = entity.city
        holder.itemView.findViewById<TextView>(R.id.cityCode).text = "+${entity.tel}"
        holder.itemView.onClick {
            innerListener?.dimiss(position,entity)
        }
    }

    fun setInnerListener(innerListener: InnerListener<City>) {
        this.innerListener = innerListener
    }
    override fun openClick(): Boolean {
        return true
    }
}
