/*
 * Binds a list of HotelBean items to item_home_tour rows for a home-screen hotel list, showing a
 * name, a rank badge, a coloured type badge, a circular photo and a distance text. It builds on
 * BaseRecyclerViewAdapter and uses its inflater, dataList and mContext. onBindViewHolder reads the
 * item at the given position and delegates label and distance formatting to getType and
 * getDistens.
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
import kotlinx.android.synthetic.main.item_home_tour.view.*

import javax.inject.Inject

class HoteHomeListAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<HotelBean, HoteHomeListAdapter.ViewHolder>(context) {

    private var mcontext: Context? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): HoteHomeListAdapter.ViewHolder {
        val view = inflater.inflate(R.layout.item_home_tour, viewGroup, false)
        return HoteHomeListAdapter.ViewHolder(view)
    }


    fun setCotext(mcontext: Context){
        this.mcontext = mcontext
    }
    /**
     * Empties the inherited list and redraws, so the RecyclerView shows no rows until new data is
     * set.
     */
    fun clear(){
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        super.onBindViewHolder(p0, p1)
        val data = dataList[p1] as HotelBean
        //酒店名称
        p0.itemView.hotelName.text = data.hotelName ?: ""
        // The badge appears for any rank of 10 or less; rank 3 shows TOP on one line and 3 on the
        // next.
        if (data.rank <= 10){
            p0.itemView.hotelRank.visibility = View.VISIBLE
            p0.itemView.hotelRank.text = "TOP \n"+ data.rank //排名
        } else {
            p0.itemView.hotelRank.visibility = View.GONE
        }
        //类型
        when (data.hotelType){
            "1" -> {//经济型
                // Only the strings 1 to 4 match a branch, so the !! and toInt in each branch
                // cannot fail; any other value, including null, matches nothing and leaves the
                // badge untouched.
                p0.itemView.hotelType.setBackgroundDrawable(mContext.getDrawable(R.drawable.filler_corner_jjx_10dp))
                p0.itemView.hotelType.text = getType(data.hotelType!!.toInt())
            }
            "2" -> { //舒适型
                p0.itemView.hotelType.setBackgroundDrawable(mContext.getDrawable(R.drawable.filler_corner_ssx_10dp))
                p0.itemView.hotelType.text = getType(data.hotelType!!.toInt())
            }
            "3" -> { //高档型
                p0.itemView.hotelType.setBackgroundDrawable(mContext.getDrawable(R.drawable.filler_corner_gdx_10dp))
                p0.itemView.hotelType.text = getType(data.hotelType!!.toInt())
            }
            "4" -> { //豪华型
                p0.itemView.hotelType.setBackgroundDrawable(mContext.getDrawable(R.drawable.filler_corner_hhx_10dp))
                p0.itemView.hotelType.text = getType(data.hotelType!!.toInt())
            }
        }
        //图片
        if (data.hotelPhoto != null){
            // When the photo field lists several URLs separated by commas, only the first is
            // loaded; a null field shows the jqjzt placeholder instead.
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
            p0.itemView.hotelJuli.text = "距您 "+getDistens(data.distance!!)//距离
        } else {
            p0.itemView.hotelJuli.text = ""
        }
    }

    private fun getDistens(distence: Double): String {
        var result: String? = null
        // A distance of 1000 metres or more is shown in kilometres to one decimal, so 1234.0 gives
        // 1.2公里; below that the metres are truncated, so 999.9 gives 999米. String.format uses the
        // default locale, which decides the decimal separator.
        result = if (distence >= 1000) {
            String.format("%.1f", distence/1000)+"公里"
        } else {
            ""+distence.toInt()+"米"
        }
        return result
    }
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
