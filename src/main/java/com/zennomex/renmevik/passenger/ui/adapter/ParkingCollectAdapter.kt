/*
 * Shows MapPark entries as rows with a title and an address, all using one layout and one plain
 * ViewHolder. The adapter is built through an injected constructor and reads its rows from the
 * inherited dataList.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.MapPark

import javax.inject.Inject

class ParkingCollectAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<MapPark, ParkingCollectAdapter.ViewHolder>(context) {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_parking_collect, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Empties the list and redraws every row, leaving the RecyclerView blank.
     */
    fun clear() {
        dataList.clear()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val park = dataList[position]
        // A null address falls back to the parking_default_address string resource, so the address
        // field is never left empty.
        holder.itemView.findViewById<TextView>(R.id.title).text = park.parkname
        holder.itemView.findViewById<TextView>(R.id.address).text = park.address
                ?: mContext.resources.getString(R.string.parking_default_address)

    }


    class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)
}
