/*
 * A RecyclerView adapter that renders a list of ParkingContentLayoutBean rows, where each row's
 * type chooses one of five layouts through getItemViewType and onCreateViewHolder. Header and
 * information rows draw from the single mapPark detail passed in through setParkDetailBean. Plate
 * rows draw from their own bean's plateBean. The subscribe-title row scans the whole list for
 * type-3 rows to choose its empty state, and spanSizeLookUp lets a GridLayoutManager give each row
 * the width held in its spaceCount.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps.AMapUtils
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.TextViewUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.ParkingContentLayoutBean
import com.zennomex.renmevik.passenger.utils.VehicleUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import java.util.Locale

/**
 * @Description: 泊位详情RecyclerViewAdapter
 */
class ParkingContentLayoutAdapter(context: Context,type: Int = 1) :
    BaseRecyclerViewAdapter<ParkingContentLayoutBean, RecyclerView.ViewHolder>(context) {
    // 点击泊位时的数据
    private var mapPark : ParkDetailBean?= null
    /**
     * Only the subscribe-title branch reads this, and its visibility logic runs only when the
     * value is 1, which is the constructor default.
     */
    var type = type
    companion object {
        const val LOADING = 0
        const val LOADING_FINISH = 1
    }

    /**
     * Stores the detail shared by the header and information rows. Nothing here triggers a redraw,
     * so rows that are already bound keep their old contents until they are bound again.
     */
    fun setParkDetailBean(mapPark: ParkDetailBean?) {
        this.mapPark = mapPark
    }

    /**
     * viewType is the row bean's type. 0 is the header, 1 the information block, 2 the subscribe
     * title and 3 a plate item. Every other value, such as 4 or -1, falls through to the
     * pay-method layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.layout_parking_detail_head, parent, false)
                HeadViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.layout_parking_content_detail, parent, false)
                InformationViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.layout_parking_subscribe_title, parent, false)
                SubscribeTitleViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.park_details_item, parent, false)
                PlateItemViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.layout_parking_usable_pay, parent, false)
                PlatePayModelViewHolder(view)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the plate branch uses this row bean; the header and information rows read mapPark
        // instead.
        val bean = dataList[position]
        if (holder is HeadViewHolder) {
            mapPark?.let {
                holder.itemView.findViewById<TextView>(R.id.parkingName).text = it.parkname.orEmpty()
                holder.itemView.findViewById<TextView>(R.id.address).text = it.address
                    ?: mContext.getStringExt(R.string.parking_default_address)
                // The distance is written only when the app reports a current location. With no
                // location, the distance TextView keeps whatever text it already had.
                RenmeVikApp.getInstance().getCurrentLat()?.let { currentLating ->
                    val disLng = AMapUtils.calculateLineDistance(
                        currentLating,
                        AMapConfigUtils.getParkingLatLng(it.lat, it.lng)
                    )
                    // calculateLineDistance returns metres as a Float, which is truncated before
                    // formatting, so 1234.7 is passed on as 1234.
                    holder.itemView.findViewById<TextView>(R.id.distance).text =
                        String.format(Locale.getDefault(), mContext.getString(R.string.parking_distance), AMapUtil.instance.getFriendlyLength(disLng.toInt()))
                }
                // getParkingType turns parktype into a string resource id, which getStringExt then
                // resolves to text.
                val parkingType = VehicleUtils.instance.getParkingType(it.parktype)
                holder.itemView.findViewById<TextView>(R.id.parkingType).text = mContext.getStringExt(parkingType)
            }
        } else if (holder is InformationViewHolder) {
            // These two visibilities are set on every bind, whether or not mapPark is present.
            holder.itemView.findViewById<ConstraintLayout>(R.id.parking_style).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.showDetail).visibility = View.GONE
            mapPark?.let {
                // When a field is null, "-" is shown in place of the number, so the unit text from
                // the format string still appears.
                holder.itemView.findViewById<TextView>(R.id.parkTotal).text =
                    String.format(Locale.getDefault(), mContext.getString(R.string.unit_entries), it.totalspace ?: "-")
                holder.itemView.findViewById<TextView>(R.id.startPrice).text =
                    String.format(Locale.getDefault(), mContext.getString(R.string.yuan_4), it.price ?: "-")
                holder.itemView.findViewById<TextView>(R.id.highestPrice).text =
                    String.format(Locale.getDefault(), mContext.getString(R.string.yuan_4), it.cappingamount ?: "-")
                holder.itemView.findViewById<TextView>(R.id.freeCharge).text =
                    String.format(Locale.getDefault(), mContext.getString(R.string.unit_minute), it.freetime ?: "-")

                // The size styling is applied after the text is set on each view. freeCharge
                // passes 2 where the other three views pass 1.
                TextViewUtils.instance.spannableTextBigToSmall(mContext, holder.itemView.findViewById<TextView>(R.id.parkTotal), 1, 15, 12)
                TextViewUtils.instance.spannableTextBigToSmall(mContext, holder.itemView.findViewById<TextView>(R.id.startPrice), 1, 15, 12)
                TextViewUtils.instance.spannableTextBigToSmall(mContext, holder.itemView.findViewById<TextView>(R.id.highestPrice), 1, 15, 12)
                TextViewUtils.instance.spannableTextBigToSmall(mContext, holder.itemView.findViewById<TextView>(R.id.freeCharge), 2, 15, 12)
            }
        } else if (holder is SubscribeTitleViewHolder) {
            if(type == 1){
                // This filters the whole dataList on every bind. For example, rows of types [0, 1,
                // 2] contain no type-3 plate row, so the default text shows and the progress
                // layout hides. As soon as any plate row exists, the entire relativeLayout is
                // hidden.
                if (dataList.filter {
                    it.type == 3}.isEmpty()) {
                    holder.itemView.findViewById<RelativeLayout>(R.id.relativeLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.defaultText).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.progressLayout).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<RelativeLayout>(R.id.relativeLayout).visibility = View.GONE
                }
            }
        } else if (holder is PlateItemViewHolder) {
            bean.plateBean?.let {
                holder.itemView.findViewById<TextView>(R.id.carNo).text = it.code
                // Only a flag of exactly "0" gives the red car and red text. Any other value,
                // including null, gives green.
                if (it.flag == "0") {
                    holder.itemView.findViewById<ImageView>(R.id.carImage).setImageResource(R.drawable.car_red)
                    holder.itemView.findViewById<TextView>(R.id.carNo).setTextColor(mContext.getColorExt(R.color.common_text_red))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.carNo).setTextColor(mContext.getColorExt(R.color.common_text_green))
                    holder.itemView.findViewById<ImageView>(R.id.carImage).setImageResource(R.drawable.car_green)
                }
            }
        } else if (holder is PlatePayModelViewHolder) {
            mapPark?.let {
            }
        }
    }


    /**
     * The bean's type is returned unchanged, so it has to use the same numbering that
     * onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    /**
     * Set this on the GridLayoutManager that hosts the list. Because the class is inner, it always
     * reads the adapter's current dataList.
     */
    val spanSizeLookUp = SpanSizeLookup()
    /**
     * GridLayoutManager
     */
    inner class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // spaceCount is how many grid columns the row spans. With a span count of 3, a value
            // of 3 fills the whole line and a value of 1 takes one third. GridLayoutManager
            // rejects a value larger than its span count.
            return dataList[position].spaceCount
        }
    }

    /**
     * 头View
     */
    class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 基本信息View
     */
    class InformationViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 订阅标题
     */
    class SubscribeTitleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 车牌内容
     */
    class PlateItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 可用支付方式
     */
    class PlatePayModelViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
