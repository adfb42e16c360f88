/*
 * Shows parking search results under a single header row: position 0 is the header, and positions
 * 1 to n bind dataList[0] to dataList[n-1]. getItemViewType returns the header layout id for
 * position 0 and 0 for every other row, and onCreateViewHolder maps those view types back to
 * holders. An empty list yields no rows at all, header included. Taps on a result go to the base
 * adapter's listener1 with the bean and its row position.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.MapPark

import javax.inject.Inject

class InputSearchAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<MapPark, RecyclerView.ViewHolder>(context) {

    /**
     * Layout resource ids double as view types; Android resource ids are nonzero, so they never
     * clash with the content type 0.
     */
    companion object {
        const val headerView = R.layout.item_header_history
        const val footerView = R.layout.item_footer_history
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class FooterViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_search_history, parent, false)
                ContentViewHolder(view)
            }
            headerView -> {
                val view =
                    inflater.inflate(R.layout.item_header_history, parent, false)
                HeaderViewHolder(view)
            }
            footerView -> {
                val view =
                    inflater.inflate(R.layout.item_footer_history, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                // Any unrecognised view type falls back to an empty placeholder layout.
                val view = inflater.inflate(R.layout.layout_null, parent, false)
                NullViewHolder(view)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Footer and placeholder holders show no data, so they bind nothing.
        when (holder) {
            is ContentViewHolder -> bindContentViewHolder(holder, position)
            is HeaderViewHolder -> bindHeaderViewHolder(holder, position)
        }
    }

    private fun bindContentViewHolder(holder: ContentViewHolder, position: Int) {
        // the first row is the header, so data is shifted by one
        val bean = dataList[position - 1]
        holder.itemView.findViewById<TextView>(R.id.title).text = bean.parkname
        holder.itemView.findViewById<TextView>(R.id.address).text = bean.address ?: ""
        holder.itemView.onClick {
            // The reported position counts the header, so the first result (dataList[0]) is
            // reported as position 1.
            listener1?.onItemClick(bean, position)
        }

    }

    private fun bindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = "搜索位置"
        holder.itemView.findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.dz_icon)


    }

    override fun getItemCount(): Int {
        // Adds one for the header, so 3 results give 4 rows; with no results the header is hidden
        // too.
        return if (dataList.size > 0) dataList.size + 1 else 0
    }


    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return headerView
        }
        return 0
    }

}
