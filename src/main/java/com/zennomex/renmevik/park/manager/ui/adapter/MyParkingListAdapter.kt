/*
 * Renders a list of parking spaces. Each row comes from item_parking_list and gets two things: a
 * lot label, built by filling the space_parking_lot format string with a fixed code, and a state
 * text with a matching color. The row count is fixed at ten. The state shown on each bind is
 * picked at random from four cases, so neither depends on the data list held by the base adapter.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.park.manager.R
import java.util.Locale
import java.util.Random
import javax.inject.Inject

/**
 * Marked for injection, so a dependency-injection graph that can supply a Context can build it
 * directly.
 */
class MyParkingListAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<String, RecyclerView.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_parking_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Formats with the device's default locale. The same fixed code goes into every row, so
        // all rows show the same lot label.
        holder.itemView.findViewById<TextView>(R.id.parkingLot).text = String.format(Locale.getDefault(),
            mContext.getStringExt(R.string.space_parking_lot), "NK00123")


        // A new Random is created on each bind and nextInt(4) yields 0 to 3, so a row that scrolls
        // away and is bound again can show a different state. Each case sets both text and color,
        // so a recycled row never keeps the previous state's color.
        when(Random().nextInt(4)){
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.state).text =
                    mContext.getStringExt(R.string.space_state_1)
                holder.itemView.findViewById<TextView>(R.id.state).setTextColor(
                    mContext.getColorExt(R.color.common_text_blue))
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.state).text =
                    mContext.getStringExt(R.string.space_state_2)
                holder.itemView.findViewById<TextView>(R.id.state).setTextColor(
                    mContext.getColorExt(R.color.common_text_blue))
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.state).text =
                    mContext.getStringExt(R.string.space_state_3)
                // Only case 2 uses the gray color; cases 0 and 1 share blue and case 3 is red.
                holder.itemView.findViewById<TextView>(R.id.state).setTextColor(
                    mContext.getColorExt(R.color.common_gray_2))
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.state).text =
                    mContext.getStringExt(R.string.space_state_4)
                holder.itemView.findViewById<TextView>(R.id.state).setTextColor(
                    mContext.getColorExt(R.color.common_text_red))
            }
        }
    }

    override fun getItemCount(): Int {
        // The count does not read the data list, so ten rows are shown whatever data the base
        // adapter holds.
        return 10
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
