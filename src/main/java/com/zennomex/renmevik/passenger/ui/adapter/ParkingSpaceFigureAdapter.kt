/*
 * Lists vehicle plates for a car park, with each row showing the PlateBean code in a text colour
 * and car icon chosen from its flag.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.PlateBean
import javax.inject.Inject

class ParkingSpaceFigureAdapter  @Inject constructor(mContext: Context) : BaseRecyclerViewAdapter<PlateBean, ParkingSpaceFigureAdapter.ViewHolder>(mContext) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.park_details_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows map one-to-one onto dataList, with no header row or index offset.
        val plateData = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.carNo).text = plateData.code

        // A flag of "1" gives grey text and a grey car; any other value, null included, gives red.
        // Both branches set the colour and the image, so a recycled row never keeps the previous
        // plate's look.
        if ("1" == plateData.flag) {
            holder.itemView.findViewById<TextView>(R.id.carNo).setTextColor(mContext.getColorExt(R.color.common_text_gray_1))
            holder.itemView.findViewById<ImageView>(R.id.carImage).setImageResource(R.drawable.car_grey)
        } else {
            holder.itemView.findViewById<TextView>(R.id.carNo).setTextColor(mContext.getColorExt(R.color.common_text_red))
            holder.itemView.findViewById<ImageView>(R.id.carImage).setImageResource(R.drawable.car_red)
        }
    }
}
