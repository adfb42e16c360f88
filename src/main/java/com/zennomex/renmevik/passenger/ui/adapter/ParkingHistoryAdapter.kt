/*
 * Shows the stored parking search history as a list framed by a header row and a footer row, using
 * the base adapter's dataList of DbMapPark records. getItemViewType and getItemCount shift every
 * data index by one: position 0 is the header, positions 1 to dataList.size are history rows, and
 * dataList.size + 1 is the footer. onCreateViewHolder maps each view type to its holder class, and
 * onBindViewHolder fills each row according to that class. After the user confirms the header's
 * clear action, the stored history is deleted through SearchDataDao and dataList is emptied, so
 * the whole list disappears, header and footer included.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.db.DbMapPark
import com.zennomex.renmevik.passenger.db.dao.SearchDataDao
import javax.inject.Inject

class ParkingHistoryAdapter @Inject
constructor(context: Context) : BaseRecyclerViewAdapter<DbMapPark, RecyclerView.ViewHolder>(context) {

    // The header and footer layout resource ids also serve as view types; Android resource ids are
    // non-zero, so they never clash with the content type 0.
    companion object {
        const val headerView = R.layout.item_header_history
        const val footerView = R.layout.item_footer_history
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headerView -> {
                val view = inflater.inflate(R.layout.item_header_history, parent, false)
                HeaderViewHolder(view)
            }
            footerView -> {
                val view = inflater.inflate(R.layout.item_footer_history, parent, false)
                FooterViewHolder(view)
            }
            0 -> {
                val view = inflater.inflate(R.layout.item_search_history, parent, false)
                ContentViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.layout_null, parent, false)
                NullViewHolder(view)
            }
        }
    }

    // Example with three records: position 0 gives the header, positions 1 to 3 give 0 for content
    // rows, and position 4 (size + 1) gives the footer.
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> headerView
            position == (dataList.size + 1) -> footerView
            else -> 0
        }
    }

    // A non-empty list gets two extra rows; with no records the count is 0, so an empty history
    // draws no header or footer.
    override fun getItemCount(): Int {
        return if (dataList.size > 0) {
            dataList.size + 2
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentViewHolder -> {
                // Content rows start at position 1, so the data index is position - 1; the title
                // and address are written only when content_2 is non-null, and a missing address
                // is shown as empty text.
                val dbPark = dataList[position - 1].content_2
                dbPark?.let { park ->
                    holder.itemView.findViewById<TextView>(R.id.title).text = park.parkname
                    holder.itemView.findViewById<TextView>(R.id.address).text = park.address ?: ""
                }

                // The listener receives the record and the adapter position captured at bind time,
                // which is one more than the record's index in dataList.
                holder.itemView.onClick {
                    listener1?.onItemClick(dataList[position - 1], position)
                }
            }
            is HeaderViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getStringExt(R.string.search_history_title)
                // Tapping the header's clear button asks for confirmation first; only the
                // right-hand button removes every stored search record and the in-memory list.
                holder.itemView.findViewById<TextView>(R.id.tvQcLsjl).onClick {
                    DialogUtils.getInstance().showActionDialog(
                            mContext,
                            mContext.getStringExt(R.string.delete_history_all_parking),
                            message = null, leftStr = mContext.getStringExt(R.string.cancel),
                            rightStr = mContext.getStringExt(R.string.right),
                            okListener = DialogInterface.OnClickListener { _, _ ->
                                SearchDataDao.getInstance().deleteAll()
                                // Clearing dataList makes getItemCount return 0, so
                                // notifyDataSetChanged removes the header and footer along with
                                // the rows.
                                dataList.clear()
                                notifyDataSetChanged()
                            })
                }
            }
            is FooterViewHolder -> {
                // Both footer actions are hidden every time the footer is bound.
                holder.itemView.findViewById<TextView>(R.id.searchMore).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.clearMore).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.clearMore).onClick {
                    DialogUtils.getInstance().showActionDialog(
                            mContext,
                            mContext.getStringExt(R.string.delete_history_all_parking),
                            message = null, leftStr = mContext.getStringExt(R.string.cancel),
                            rightStr = mContext.getStringExt(R.string.right),
                            okListener = DialogInterface.OnClickListener { _, _ ->
                                SearchDataDao.getInstance().deleteAll()
                                dataList.clear()
                                notifyDataSetChanged()
                            })
                }
            }
        }

    }

}
