/*
 * Binds TourBean items from the base adapter's dataList into rows inflated from item_home_hotel.
 * Each bind fills a rank badge, the name, a distance label from getDistens, a type label from
 * getType and the first photo URL. It looks each view up by id on the recycled row. clear()
 * empties dataList and refreshes the list.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.passenger.R

import javax.inject.Inject

class TourHomeListAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<TourBean, TourHomeListAdapter.ViewHolder>(context) {
    private var mcontext: Context? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_hotel, viewGroup, false)

        return ViewHolder(view)
    }

    fun setCotext(mcontext: Context) {
        this.mcontext = mcontext
    }

    /**
     * Calls notifyDataSetChanged after emptying so the RecyclerView drops every row at once.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val data = dataList[position]
        // Ranks up to 10 show a badge, e.g. rank 3 gives "TOP 3"; ranks of 11 and above hide it
        // with GONE. Both branches set visibility because rows are recycled.
        if (data.rank <= 10) {
            holder.itemView.findViewById<TextView>(R.id.rankTv).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.rankTv).text = "TOP " + data.rank
        } else {

            holder.itemView.findViewById<TextView>(R.id.rankTv).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.hotelName).text = data.scenicName ?: ""

        if (data?.distance != null) {
            data?.distance!!.toDouble()
            holder.itemView.findViewById<TextView>(R.id.hotelJuli).text = "距您 " + getDistens(data?.distance!!.toDouble())
        }
        holder.itemView.findViewById<TextView>(R.id.hotelType).text = getType(data.scenicType ?: 0)

        // Only the first of several comma-separated URLs is loaded, e.g. "a.jpg,b.jpg" loads
        // "a.jpg"; a null scenicPhoto skips loading.
        if (data.scenicPhoto != null) {
            if (data.scenicPhoto!!.contains(",")) {
                val list = data.scenicPhoto!!.split(",")
                GlideUtils().loadHeadCircle(mContext!!, list[0], holder.itemView.findViewById<ImageView>(R.id.tour_img), R.drawable.jqjzt)
            } else {
                GlideUtils().loadHeadCircle(mContext!!, data.scenicPhoto!!, holder.itemView.findViewById<ImageView>(R.id.tour_img), R.drawable.jqjzt)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 获取距离的 需要讲距离 传入进来
     */
    private fun getDistens(distence: Double): String {
        /**
         * A value of 1000 or more becomes kilometres with one decimal, e.g. 1500 gives "1.5公里"; a
         * smaller value is truncated to whole metres, e.g. 999.7 gives "999米".
         */
        return if (distence >= 1000) {
            val kilometre = String.format("%.1f", distence / 1000) + "公里"
            kilometre
        } else {
            distence.toInt().toString() + "米"
        }
    }

    /**
     * Codes outside 1 to 17, including the 0 that callers pass for a null scenicType, give an
     * empty label.
     */
    private fun getType(type: Int): String {
        return when (type) {//景点类型：1-度假村；2-文物古迹；3-商场；4-广场；5-教堂；6-博物馆；7-景区；8-海滨浴场；9-现代建筑；10-郊野公园；11-寺庙；12-自然风光；13-纪念馆；14-名人故居；15-水上乐园；16-动物园；17-游乐园
            1 -> "度假村"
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
            else -> "";
        }
    }
}
