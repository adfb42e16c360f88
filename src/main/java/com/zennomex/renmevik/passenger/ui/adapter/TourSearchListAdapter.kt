/*
 * Binds TourBean search results into rows inflated from item_seach_tour. Each bind fills the name,
 * a two-line rank badge, a type label from getType, a distance label from getDistens and the first
 * photo URL into hotel_img. clear() empties dataList and refreshes the list.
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

class TourSearchListAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<TourBean, TourSearchListAdapter.ViewHolder>(context) {
    private var mcontext: Context? = null
    private var type = 1
    /**
     * Every row uses item_seach_tour whatever the viewType; the view is inflated unattached so
     * that RecyclerView attaches it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_seach_tour, viewGroup, false)
        return ViewHolder(view)
    }

    fun setCotext(mcontext: Context) {
        this.mcontext = mcontext
    }


    /**
     * notifyDataSetChanged follows the clear so the RecyclerView drops every row.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun setTypeJuli(type: Int) {
        this@TourSearchListAdapter.type = type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val data = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.hotelName).text = data?.scenicName ?: ""

        // Ranks up to 10 show the badge on two lines, e.g. rank 3 gives "TOP " above "3"; higher
        // ranks hide it with GONE.
        if (data.rank <= 10) {
            holder.itemView.findViewById<TextView>(R.id.hotelRank).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.hotelRank).text = "TOP " + "\n" + data.rank
        } else {

            holder.itemView.findViewById<TextView>(R.id.hotelRank).visibility = View.GONE
        }

        holder.itemView.findViewById<TextView>(R.id.hotelType).text = getType(data?.scenicType ?: 0)
        // distance is converted to Double, formatted by getDistens and prefixed with 距您, e.g. 250
        // shows "距您 250米".
        if (data?.distance != null) {
            data?.distance!!.toDouble()
            holder.itemView.findViewById<TextView>(R.id.hotelJuli).text = "距您 " + getDistens(data?.distance!!.toDouble())
        }
        // When scenicPhoto lists several URLs separated by commas, only the first is loaded; a
        // null value skips loading.
        if (data.scenicPhoto != null) {
            if (data.scenicPhoto!!.contains(",")) {
                val list = data.scenicPhoto!!.split(",")
                GlideUtils().loadHeadCircle(mContext!!, list[0], holder.itemView.findViewById<ImageView>(R.id.hotel_img), R.drawable.jqjzt)
            } else {
                GlideUtils().loadHeadCircle(mContext!!, data.scenicPhoto!!, holder.itemView.findViewById<ImageView>(R.id.hotel_img), R.drawable.jqjzt)
            }
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 获取距离的 需要讲距离 传入进来
     */
    private fun getDistens(distence: Double): String {
        /**
         * A value of 1000 or more becomes kilometres with one decimal, e.g. 12345 gives "12.3公里";
         * a value below 1000 is truncated to metres.
         */
        return if (distence >= 1000) {
            val kilometre = String.format("%.1f", distence / 1000) + "公里"
            kilometre
        } else {
            distence.toInt().toString() + "米"
        }
    }

    /**
     * Any code outside 1 to 17, such as the 0 passed for a null scenicType, yields an empty
     * string.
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
