/*
 * Lists stored route history, each entry a start and a destination, between a title header and a
 * footer that offers "see more" and "clear" actions. getItemViewType puts the header at position
 * 0, the footer at dataList.size + 1 and content rows in between. onBindViewHolder shifts the
 * position back by one to read dataList. The footer's actions go through RouteDividerDao: one
 * loads every stored entry into the list, and the other deletes them all after a confirmation
 * dialog and empties the list. With no data, only the header row remains.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.content.DialogInterface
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
import com.zennomex.renmevik.passenger.db.DBRouteDividerBean
import com.zennomex.renmevik.passenger.db.dao.RouteDividerDao

/**
 * 目的地历史记录adapter
 */
class QueryDestinationAdapter(context: Context) : BaseRecyclerViewAdapter<DBRouteDividerBean, RecyclerView.ViewHolder>(context) {

    companion object {
        /**
         * Layout resource ids double as view-type ids, which keeps them distinct from the content
         * type 0.
         */
        const val headerView: Int = R.layout.item_header_history
        const val footerView: Int = R.layout.item_footer_history
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val view: View
        when (p1) {
            0 -> {
                view = inflater.inflate(R.layout.query_destination_item, p0, false)
                return ContentViewHolder(view)
            }
            headerView -> {
                view = inflater.inflate(R.layout.item_header_history, p0, false)
                return HeaderViewHolder(view)

            }
            footerView -> {
                view = inflater.inflate(R.layout.item_footer_history, p0, false)
                return FooterViewHolder(view)
            }
            else -> {
                view = inflater.inflate(R.layout.layout_null, p0, false)
                return NullViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        // adapterPosition includes the header row, so content at position p reads dataList[p - 1].
        val position = p0.adapterPosition
        when (p0) {
            is ContentViewHolder -> {
                // 第0项为头部
                val dest = dataList[position - 1]
                // Each side shows its placeName and falls back to the raw address when the name is
                // null or empty, because TextUtils.isEmpty covers both cases.
                val currentName = if (TextUtils.isEmpty(dest.currentAddress.placeName)) dest.currentAddress.address else dest.currentAddress.placeName
                val targetName = if (TextUtils.isEmpty(dest.targetAddress.placeName)) dest.targetAddress.address else dest.targetAddress.placeName
                // The start name goes into the placeName view and the destination name into the
                // address view.
                p0.itemView.findViewById<TextView>(R.id.placeName).text = currentName
                p0.itemView.findViewById<TextView>(R.id.address).text = targetName
                p0.itemView.onClick {
                    // The listener receives the entry and its row position, which is one past the
                    // entry's index in dataList.
                    listener1?.onItemClick(dest, position)
                }
            }
            is HeaderViewHolder -> {
                p0.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getStringExt(R.string.query_destination_history_title)
            }
            is FooterViewHolder -> {
                // findAll delivers the stored entries through its callback. The callback hides the
                // "see more" button and replaces the shown data with the full list via setData.
                p0.itemView.findViewById<TextView>(R.id.searchMore).onClick {
                    //查看更多
                    RouteDividerDao.getInstance().findAll {
                        //获取已查全部的信息
                        p0.itemView.findViewById<TextView>(R.id.searchMore).visibility = View.GONE
                        this.setData(it.toMutableList())
                    }
                }
                p0.itemView.findViewById<TextView>(R.id.clearMore).onClick {
                    // Only the positive button clears the history. The negative button has no
                    // listener, so it just closes the dialog.
                    DialogUtils.getInstance().showActionDialog(mContext, mContext.getStringExt(R.string.delete_history_all_parking), null,
                            mContext.getStringExt(R.string.cancel), mContext.getStringExt(R.string.right), DialogInterface.OnClickListener { di, i ->
                        RouteDividerDao.getInstance().deleteAll()
                        // The stored rows and the in-memory list are both cleared.
                        // notifyDataSetChanged then shrinks the list to the lone header row.
                        this.dataList.clear()
                        notifyDataSetChanged()
                    }, null)

                }
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> {
                return headerView
            }
            // This branch is checked after position 0. With an empty list, position 0 equals size
            // + 1 but still resolves to the header. For example, 2 entries give 0 header, 1–2
            // content and 3 footer.
            dataList.size + 1 -> {
                return footerView
            }
            else -> {
                return 0
            }
        }
    }

    override fun getItemCount(): Int {
        // The header and footer wrap the data. An empty list keeps only the header, so the footer
        // actions appear only once there is data.
        if (dataList.size > 0) {
            return dataList.size + 2
        }
        return 1
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
