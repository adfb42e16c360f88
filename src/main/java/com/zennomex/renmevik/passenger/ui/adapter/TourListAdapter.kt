/*
 * Binds TourBean items into rows inflated from item_hotel. Each bind fills a rank badge, the name,
 * the open state with its open time, a distance label whose source field and prefix depend on
 * type, the charge mode text and colour, a type label and the first photo. The navigation button
 * reads the tour's lat and lng and hands a converted point to AMapConfigUtils. That call needs
 * mcontext to have been set to a BaseActivity through setCotext before any tap.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.navi.model.NaviLatLng
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils

import javax.inject.Inject

class TourListAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<TourBean, TourListAdapter.ViewHolder>(context) {
    /**
     * Read only by the navigation click handler, which casts it to BaseActivity.
     */
    private var mcontext: Context? = null
    /**
     * Selects the distance source in onBindViewHolder: 1, the default, uses distance; any other
     * value uses dist.
     */
    private var type = 1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_hotel, viewGroup, false)
        return ViewHolder(view)
    }

    fun setCotext(mcontext: Context) {
        this.mcontext = mcontext
    }


    /**
     * Affects only rows bound after this call; rows already on screen keep their old label until
     * they are rebound.
     */
    fun setTypeJuli(type: Int) {
        this@TourListAdapter.type = type
        Log.e("heeheh", "setTypeJuli: type === " + type)
    }


    /**
     * Calls notifyDataSetChanged after emptying so every row is dropped at once.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val data = dataList[position]

        // Ranks up to 10 show e.g. "TOP 3"; higher ranks hide the badge with GONE. Both branches
        // set visibility because rows are recycled.
        if (data.rank <= 10) {
            holder.itemView.findViewById<TextView>(R.id.rankTv).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.rankTv).text = "TOP " + data.rank
        } else {

            holder.itemView.findViewById<TextView>(R.id.rankTv).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tourlName).text = data?.scenicName ?: ""
        // This text is always replaced below by the open-state branch, which prefixes the same
        // openTime.
        holder.itemView.findViewById<TextView>(R.id.hotelBusinissTime).text = data?.openTime ?: ""

        // With type 1, distance is shown with the 距您 prefix; otherwise dist is shown with the 距离
        // prefix, e.g. dist 2300 shows "距离 2.3公里".
        if (type == 1) {
            if (data?.distance != null) {
                data?.distance!!.toDouble()
                holder.itemView.findViewById<TextView>(R.id.tourJuli).text = "距您 " + getDistens(data?.distance!!.toDouble())
            }
        } else {
            if (data?.dist != null) {
                data?.dist!!.toDouble()
                holder.itemView.findViewById<TextView>(R.id.tourJuli).text = "距离 " + getDistens(data?.dist!!.toDouble())
            }
        }

        // A null openState is treated like any value other than 1, so only openState 1 shows the
        // normal-open prefix.
        if (data?.openState == null) {
            holder.itemView.findViewById<TextView>(R.id.hotelBusinissTime).text = "暂停开放：" + (data?.openTime ?: "")
        } else {
            when (data?.openState) {
            //开放状态 1-正常开放,其他-暂停开放
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.hotelBusinissTime).text = "正常开放：" + (data?.openTime ?: "")
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.hotelBusinissTime).text = "暂停开放：" + (data?.openTime ?: "")
                }
            }

        }

        /*
        * 收讯模式：1-免费；2-收费,可以为空
        * */
        when (data?.chargeMode) {
            // chargeMode may be null or another value; then the text is cleared so a recycled row
            // shows no stale charge information.
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tourMoshi).text = "免费开放"
                holder.itemView.findViewById<TextView>(R.id.tourMoshi).setTextColor(mContext.getColorExt(R.color.commreen))
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tourMoshi).text = "收费开放"
                holder.itemView.findViewById<TextView>(R.id.tourMoshi).setTextColor(mContext.getColorExt(R.color.comshoufeieme))
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.tourMoshi).text = ""
            }
        }

        /*
        * 景点类型：1-度假村；2-文物古迹；3-商场；4-广场；5-教堂；6-博物馆；7-景区；8-海滨浴场；9-现代建筑；10-郊野公园；11-寺庙；12-自然风光；13-纪念馆；14-名人故居；15-水上乐园；16-动物园；17-游乐园
        * */
        holder.itemView.findViewById<TextView>(R.id.tourType).text = getType(data?.scenicType ?: 0)

        /*
        *
        * 去往景点
        * */
        holder.itemView.findViewById<TextView>(R.id.daoHBtn).apply {
            // A tour without lat or lng does nothing when the button is tapped.
            setOnClickListener {
                val lat = data.lat ?: return@setOnClickListener
                val lng = data.lng ?: return@setOnClickListener
                // getParkingLatLng converts the stored point; if it returns null the tap does
                // nothing. Otherwise the result becomes the NaviLatLng destination, passed with a
                // null second argument.
                AMapConfigUtils.getParkingLatLng(lat, lng)?.also {
                    val naviLatLng = NaviLatLng(it.latitude, it.longitude)
                    AMapConfigUtils.routePlainToNavi(mcontext as BaseActivity, null, naviLatLng)
                }

            }
        }

        // Only the first of several comma-separated photo URLs is loaded; a null value skips
        // loading.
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
         * Values from 1000 up are shown in kilometres to one decimal, e.g. 1000 gives "1.0公里";
         * smaller values are cut to whole metres.
         */
        return if (distence >= 1000) {
            val kilometre = String.format("%.1f", distence / 1000) + "公里"
            kilometre
        } else {
            distence.toInt().toString() + "米"
        }
    }

    /**
     * Unknown codes, including the 0 used for a null scenicType, give an empty label.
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
