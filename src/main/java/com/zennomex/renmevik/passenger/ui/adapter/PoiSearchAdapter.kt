/*
 * Shows AMap POI search results under a single title header. getItemViewType marks position 0 as
 * the header and every later position as a content row, and onCreateViewHolder inflates the layout
 * for that type. onBindViewHolder fills each row, shifting the position back by one to index
 * dataList. Tapping a result hands its PoiItem and row position to listener1.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R
import javax.inject.Inject

class PoiSearchAdapter @Inject constructor(context: Context):BaseRecyclerViewAdapter<PoiItem, RecyclerView.ViewHolder>(context) {

    companion object {
        /**
         * Layout resource ids double as view-type ids, so they stay distinct from the content type
         * 0. The header layout is the same one the history list uses.
         */
        const val headerView: Int = R.layout.item_header_history
        const val footerView: Int = R.layout.item_footer_history
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
         val view: View
         when(p1){
             0->{
                 view = inflater.inflate(R.layout.item_search_poi, p0, false)
                 return ContentViewHolder(view)
             }
             headerView ->{
                 view = inflater.inflate(R.layout.item_header_history, p0, false)
                 return HeaderViewHolder(view)
             }
             footerView ->{
                 view = inflater.inflate(R.layout.item_footer_history, p0, false)
                 return FooterViewHolder(view)
             }
             else->{
                 // Any type other than 0, header or footer falls back to the empty placeholder
                 // layout.
                 view = inflater.inflate(R.layout.layout_null, p0, false)
                 return NullViewHolder(view)
             }
         }
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {

        if(p0 is ContentViewHolder){
            // The position comes from the holder, not from the bound index, and the click below
            // captures this value.
            val position = p0.adapterPosition
            // 第0项为头部
            val poiItem = dataList[position - 1]
            p0.itemView.findViewById<TextView>(R.id.address).text = poiItem.snippet
            p0.itemView.findViewById<TextView>(R.id.addressName).text = poiItem.title
            p0.itemView.onClick {
                // The position passed on counts the header row, so data item k arrives as k + 1.
                listener1?.onItemClick(poiItem,position)
            }
        }else if(p0 is HeaderViewHolder){
            // The shared history header is reused as a results title: its extra text view is
            // hidden and a search-result icon is set.
            p0.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getStringExt(R.string.search_poi_result_title)
            p0.itemView.findViewById<TextView>(R.id.tvQcLsjl).visibility = View.GONE
            p0.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.home_search_result)
        }else if(p0 is FooterViewHolder){

        }
    }

    override fun getItemViewType(position: Int): Int {
        when(position){
            0 ->{
                return headerView
            }
            else ->{
                // Every row after the header is a content row.
                return 0
            }
        }
    }

    override fun getItemCount(): Int {
        // No header is shown for an empty list. For example, 3 results give 4 rows, with
        // dataList[0..2] at positions 1..3.
        return if(dataList.size > 0) dataList.size + 1 else 0
    }

    class ContentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class NullViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
