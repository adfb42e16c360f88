/*
 * Shows POI search results in a RecyclerView under a single header row. getItemViewType marks row
 * 0 with the header layout id and every other row with 0. onCreateViewHolder turns those ids into
 * header or content holders, and onBindViewHolder fills them, shifting each content row back by
 * one to index dataList. An empty dataList yields zero rows, so the header appears only once there
 * are results.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R

class QueryResultAdapter(context: Context) : BaseRecyclerViewAdapter<PoiItem, RecyclerView.ViewHolder>(context) {
    companion object {
        /**
         * Layout id that doubles as the header's view type, matching what getItemViewType returns
         * for row 0.
         */
        const val headerView:Int = R.layout.item_header_history
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.item_header_history -> {
                var headerHistoryView:View = inflater.inflate(R.layout.item_header_history, parent, false)
                return HeaderViewHolder(headerHistoryView)
            }
            // View type 0 is what getItemViewType returns for every row after the header.
            0 -> {
                var itemView:View = inflater.inflate(R.layout.search_destination_item, parent, false)
                return ContentViewHolder(itemView)
            }
            else -> {
                var nullView:View = inflater.inflate(R.layout.layout_null, parent, false)
                return NullViewHolder(nullView)
            }
        }
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        // adapterPosition counts the header, so content row 1 reads dataList[0] and row 3 reads
        // dataList[2].
        var layoutPosition = holder.adapterPosition
        when (holder) {
            is ContentViewHolder -> {
                val data = dataList[layoutPosition - 1]
                // An empty title or snippet hides its TextView with GONE instead of leaving stale
                // text in a recycled view.
                if (!TextUtils.isEmpty(data.title)) {
                    holder.itemView.findViewById<TextView>(R.id.placeName).text = data.title
                    holder.itemView.findViewById<TextView>(R.id.placeName).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.placeName).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(data.snippet)) {
                    holder.itemView.findViewById<TextView>(R.id.address).text = data.snippet
                    holder.itemView.findViewById<TextView>(R.id.address).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.address).visibility = View.GONE
                }
                // The click reports the item and its dataList index, using the position captured
                // when the row was bound.
                holder.itemView.onClick {
                    listener1?.onItemClick(data, layoutPosition - 1)
                }
            }
            is HeaderViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getStringExt(R.string.search_result)
                holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R
                        .drawable.home_search_result)
            }
            is FooterViewHolder -> {
            }
        }
    }

    override fun getItemCount():Int {
        // One extra row for the header: three results give four rows, and no results give zero
        // rows.
        return if (dataList.size > 0) dataList.size + 1 else 0
    }

    class ContentViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    class FooterViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    class NullViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    override fun getItemViewType(position:Int):Int {
        return if (position == 0) R.layout.item_header_history else 0
    }
}
