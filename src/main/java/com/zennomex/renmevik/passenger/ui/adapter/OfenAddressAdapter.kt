/*
 * Shows stored parking addresses, one row per database record, with only the nested park name
 * filled in.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.db.DbMapPark

class OfenAddressAdapter(context: Context) : BaseRecyclerViewAdapter<DbMapPark, OfenAddressAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            inflater.inflate(R.layout.item_address, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val position = holder.adapterPosition
        val bean = dataList[position]
        // An empty string is used when content_2 or its parkname is null, so a recycled row never
        // keeps an old name.
        holder.itemView.findViewById<TextView>(R.id.adressName).text = bean.content_2?.parkname?:""

    }

    /**
     * Holds no view references; the text view is found by id on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
