/*
 * Shows a list of ChargeBean items in a RecyclerView, where each item's own type field picks its
 * row layout. getItemViewType passes that type to onCreateViewHolder, which inflates the matching
 * layout. onBindViewHolder then fills in text only for charge detail rows.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.ChargeBean

import java.util.Locale

class ParkingChargeAdapter (context: Context) : BaseRecyclerViewAdapter<ChargeBean, RecyclerView.ViewHolder>(context){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // view type 1 is a charge detail row, 2 is the footer, anything else an empty row
        return when (viewType) {
            1 -> ContentViewHolder(inflater
                    .inflate(R.layout.layout_parking_charge_detail, parent, false))
            2 -> FooterViewHolder(inflater
                    .inflate(R.layout.layout_parking_charge_footer, parent, false))
            else -> NullViewHolder(inflater
                    .inflate(R.layout.layout_null, parent, false))
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val index = holder.adapterPosition
        val data=dataList[index]

        // Footer and empty rows get no binding, so they show exactly what their inflated layouts
        // contain.
        if (holder is ContentViewHolder) {
            // Formats the free and total counts into the charge_pile_label string using the device
            // locale, in that order; for example, free 3 and total 10 fill the first and second
            // placeholders.
            holder.itemView.findViewById<TextView>(R.id.margin).text  = String.format(Locale.getDefault(),mContext.getString(R.string.charge_pile_label),data.free,data.total)
            holder.itemView.findViewById<TextView>(R.id.port).text  = data.chargePort
            holder.itemView.findViewById<TextView>(R.id.power).text = data.power
            holder.itemView.findViewById<TextView>(R.id.tension).text  = data.tension
        }
    }

    /**
     * The view type comes straight from the bean, so whichever code builds the list decides each
     * row's layout by the type it sets.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].type

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
