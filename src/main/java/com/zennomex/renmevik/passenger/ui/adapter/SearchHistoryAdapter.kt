/*
 * Shows saved search-history addresses between a header row and a footer row that carries two
 * actions. getItemViewType puts the header at 0, the footer at dataList.size + 1 and content rows
 * in between. onCreateViewHolder maps those layout ids to holders, and onBindViewHolder fills each
 * one. Through QueryAddressDao, one footer action replaces the shown entries with every stored
 * address, and the other deletes them all after a confirmation dialog. An empty dataList shows no
 * rows at all, including the header and footer.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.DialogInterface
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.db.DBQueryAddressBean
import com.zennomex.renmevik.passenger.db.dao.QueryAddressDao

class SearchHistoryAdapter(context: Context) : BaseRecyclerViewAdapter<DBQueryAddressBean, RecyclerView.ViewHolder>(context) {
    companion object {
        /**
         * These layout ids double as the view types that getItemViewType returns for the footer
         * and header rows.
         */
        const val footerView:Int = R.layout.item_footer_history
        const val headerView:Int = R.layout.item_header_history
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.item_footer_history -> {
                var footerAddressView:View = inflater.inflate(R.layout.item_footer_history, parent, false)
                return FooterViewHolder(footerAddressView)
            }
            R.layout.item_header_history -> {
                var headerHistoryView:View = inflater.inflate(R.layout.item_header_history, parent, false)
                return HeaderViewHolder(headerHistoryView)
            }
            0 -> {
                var contentView:View = inflater.inflate(R.layout.search_destination_item, parent, false)
                return ContentViewHolder(contentView)
            }
            else -> {
                var nullView:View = inflater.inflate(R.layout.layout_null, parent, false)
                return NullViewHolder(nullView)
            }
        }
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        var layoutPosition = holder.adapterPosition //获取Item在recyclerview中的索引位置
        when (holder) {
            is ContentViewHolder -> {
                // Content rows start at 1 because of the header, so row 1 maps to dataList[0].
                val data = dataList[layoutPosition - 1]
                // An empty placeName or address hides its TextView so a recycled row shows no
                // stale text.
                if (!TextUtils.isEmpty(data.placeName)) {
                    holder.itemView.findViewById<TextView>(R.id.placeName).text = data.placeName
                    holder.itemView.findViewById<TextView>(R.id.placeName).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.placeName).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(data.address)) {
                    holder.itemView.findViewById<TextView>(R.id.address).text = data.address
                    holder.itemView.findViewById<TextView>(R.id.address).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.address).visibility = View.GONE
                }
                // The listener gets the entry and its dataList index, captured when the row was
                // bound.
                holder.itemView.onClick {
                    listener1?.onItemClick(data, layoutPosition - 1)
                }
            }
            is HeaderViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getStringExt(R.string.history_result)
            }
            is FooterViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.searchMore).onClick {
                    // findAll delivers the stored entries through a callback, and the button is
                    // hidden and the list replaced only from inside that callback.
                    QueryAddressDao.getInstance().findAll {
                        holder.itemView.findViewById<TextView>(R.id.searchMore).visibility = View
                                .GONE
                        this@SearchHistoryAdapter.setData(it.toMutableList())
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.clearMore).onClick {
                    // Deletion runs only from okListener, which is the dialog's confirm action.
                    DialogUtils.getInstance().showActionDialog(mContext,
                            mContext.getStringExt(R.string.delete_history_all_parking),
                            message = null, leftStr = mContext.getStringExt(R.string.cancel),
                            rightStr = mContext.getStringExt(R.string.right),
                            okListener = DialogInterface.OnClickListener { dia, i ->
                                QueryAddressDao.getInstance().deleteAll()
                                // Stored rows are deleted first, then the in-memory list is
                                // cleared. With dataList empty, getItemCount drops to 0, so
                                // notifyDataSetChanged removes the header and footer too.
                                dataList.clear()
                                notifyDataSetChanged()
                            }
                    )
                }
            }
        }
    }

    override fun getItemViewType(position:Int):Int {
        // Row 0 is checked first. For three entries, rows 1 to 3 are content and row 4 is the
        // footer.
        return when (position) {
            0 -> R.layout.item_header_history
            dataList.size + 1 -> R.layout.item_footer_history
            else -> 0
        }
    }

    override fun getItemCount():Int {
        // Two extra rows cover the header and footer: three entries give five rows, and no entries
        // give zero rows.
        return if (dataList.size > 0) dataList.size + 2 else 0
    }

    class ContentViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    class FooterViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    class NullViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
}
