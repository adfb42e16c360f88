/*
 * Binds HotelBean items to item_seach_tour rows for a hotel search list, showing a name, a rank
 * badge, a type text, a circular photo and a distance. It follows the same flow as the home list
 * adapter on top of BaseRecyclerViewAdapter, reading each item from the inherited dataList and
 * formatting through getType and getDistens. The type label here is text only, and no background
 * is set for it.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.passenger.R
import kotlinx.android.synthetic.main.item_seach_tour.view.*

import javax.inject.Inject

class HoteSearchListAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<HotelBean, HoteSearchListAdapter.ViewHolder>(context) {

    private var mcontext: Context? = null
    private var type: Int = 1
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): HoteSearchListAdapter.ViewHolder {
        val view = inflater.inflate(R.layout.item_seach_tour, viewGroup, false)
        return HoteSearchListAdapter.ViewHolder(view)
    }


    fun setCotext(mcontext: Context){
        this.mcontext = mcontext
    }
    /**
     * Empties the inherited list and triggers a full redraw, leaving the list blank until new data
     * arrives.
     */
    fun clear(){
        dataList.clear()
        notifyDataSetChanged()
    }

    fun setTypeJuli(type:Int){
        this.type = type
    }

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        super.onBindViewHolder(p0, p1)
        val data = dataList[p1] as HotelBean
        //酒店名称
        p0.itemView.hotelName.text = data.hotelName ?: ""

        // Any rank of 10 or below, zero included, shows the badge, so rank 7 renders TOP above 7;
        // larger ranks hide it.
        if (data.rank <= 10){
            p0.itemView.hotelRank.visibility = View.VISIBLE
            p0.itemView.hotelRank.text = "TOP \n"+ data.rank //排名
        } else {
            p0.itemView.hotelRank.visibility = View.GONE
        }

        // Unlike the home list, this line parses hotelType directly; a null or non-numeric
        // hotelType gives an empty label, and only the values 1 to 4 give a label.
        p0.itemView.hotelType.text = getType(data.hotelType?.toIntOrNull() ?: 0) //类型
        //图片
        if (data.hotelPhoto != null){
            // For a comma-separated photo list only the first entry is loaded; a null photo shows
            // the placeholder.
            if (data.hotelPhoto!!.contains(",")){
                GlideUtils().loadHeadCircle(mContext!!, data.hotelPhoto!!.split(",")[0], p0.itemView.hotel_img, R.drawable.jqjzt)
            } else {
                GlideUtils().loadHeadCircle(mContext!!, data.hotelPhoto!!, p0.itemView.hotel_img, R.drawable.jqjzt)
            }
        } else {
            p0.itemView.hotel_img.setImageResource(R.drawable.jqjzt)
        }
        /**
         * 距离
         *
         */
        if (data.distance != null){
            // The 距您 prefix is written only when a distance exists; otherwise the text is cleared,
            // so a recycled row keeps no old value.
            p0.itemView.hotelJuli.text = "距您 "+getDistens(data.distance!!)//距离
        } else {
            p0.itemView.hotelJuli.text = ""
        }
    }

    private fun getDistens(distence: Double): String {
        var result: String? = null
        // Distances from 1000 metres up become kilometres with one decimal, so 1500.0 gives 1.5公里;
        // below 1000 the value is truncated to whole metres, so 12.8 gives 12米.
        result = if (distence >= 1000) {
            String.format("%.1f", distence/1000)+"公里"
        } else {
            ""+distence.toInt()+"米"
        }
        return result
    }
    private fun getHoyelType(type: Int): String {
        return when (type) {
            1 -> "免费停车"
            2 -> "文物古迹"
            3 -> "商场"
            4 -> "广场"
            5 -> "教堂"
            6 -> "博物馆"
            7 -> "景区"
            8 -> "海滨浴场"
            9 -> "现代建筑"
            10 -> "郊野公园"
            11 -> "寺庙"
            12 -> "自然风光"
            13 -> "纪念馆"
            14 -> "名人故居"
            15 -> "水上乐园"
            16 -> "动物园"
            17 -> "游乐园"
            else -> ""
        }
    }
    /**
     * Returns an empty string for every code outside 1 to 4, so the type TextView is cleared
     * rather than left with a previous label.
     */
    private fun getType(type: Int): String {
        return when (type) {
            1 -> "经济型"
            2 -> "舒适型"
            3 -> "高档型"
            4 -> "豪华型"
            else -> ""
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
