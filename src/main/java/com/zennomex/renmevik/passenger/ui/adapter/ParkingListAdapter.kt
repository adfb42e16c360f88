/*
 * Binds MapPark records to parking list rows that show the name, address, free and total spaces,
 * distance and price. A row's distance comes from the record itself when present; otherwise it is
 * the straight-line distance between the app's current position and the car park. clear() empties
 * the list and refreshes the view.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amap.api.maps.AMapUtils
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.PriceTextView
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import java.util.Locale
import javax.inject.Inject

/**
 * description: 停车场列表Adapter
 */
class ParkingListAdapter @Inject
constructor(context: Context) : BaseRecyclerViewAdapter<MapPark, ParkingListAdapter.ViewHolder>(context) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.footprint_item, viewGroup, false)
        return ViewHolder(view)
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mapPark = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.title).text = mapPark.parkname
        // A null address falls back to the default address string; the spaces line formats unuse
        // and totalspace with the device locale.
        holder.itemView.findViewById<TextView>(R.id.address).text = mapPark.address ?: mContext.resources.getString(R.string.parking_default_address)
        holder.itemView.findViewById<TextView>(R.id.number).text = String.format(Locale.getDefault(), mContext.getString(R.string.parking_list_usable), mapPark.unuse, mapPark.totalspace)
        // The record's own dist takes priority; without it, the straight-line distance from
        // RenmeVikApp's current position is used, and with neither the value stays 0.0.
        val doubleDistance: Double
        if (mapPark.dist != null) {
            doubleDistance = mapPark.dist!!.toDouble()
        } else if (RenmeVikApp.instance.currentLat != null) {
            doubleDistance = AMapUtils.calculateLineDistance(RenmeVikApp.instance.currentLat, AMapConfigUtils.getParkingLatLng(mapPark.lat, mapPark.lng)).toDouble()
        } else {
            doubleDistance = 0.0
        }
        // A distance of exactly 0.0 prints "-"; any other value is truncated to a whole number
        // before formatting, so 152.8 is passed as 152.
        holder.itemView.findViewById<TextView>(R.id.distance).text = String.format(Locale.getDefault(), mContext.getString(R.string.parking_list_distance),
                if (doubleDistance != 0.0) AMapUtil.getInstance().getFriendlyLength(doubleDistance.toInt()) else "-")

        // A missing price is shown as "0".
        holder.itemView.findViewById<PriceTextView>(R.id.price).setPrice(mapPark.price ?: "0")


    }
}
