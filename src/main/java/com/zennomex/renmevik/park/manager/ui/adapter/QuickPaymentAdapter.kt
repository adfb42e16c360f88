/*
 * Lists stored plate numbers as history rows followed by one footer row, using dataList and
 * inflater from the base adapter. getItemCount and getItemViewType together place the footer at
 * index dataList.size, and show nothing at all when the list is empty. Deleting a row first asks
 * for confirmation, then removes the plate through VehicleHistoryDao and from dataList before
 * redrawing everything. Row taps go to listener1 and footer taps go to the listener registered
 * with setOnMenuClickListener.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.db.DbParkPlateBean
import com.zennomex.renmevik.park.manager.db.VehicleHistoryDao

class QuickPaymentAdapter(mContext: Context) : BaseRecyclerViewAdapter<DbParkPlateBean, RecyclerView.ViewHolder>(mContext) {

    // history item
    private val TYPE_TITLE = 1

    // footer
    private val TYPE_FOOTER = 2
    /**
     * Stays null until setOnMenuClickListener is called, and footer taps do nothing until then.
     */
    private var menuClickListener: OnMenuClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {

            TYPE_TITLE -> {
                val view = inflater.inflate(R.layout.quick_parking_history_item, parent, false)
                viewHolder = ViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = inflater.inflate(R.layout.quick_parking_footer, parent, false)
                viewHolder = FooterViewHolder(view)
            }
            else -> viewHolder = onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                val item = dataList[position]
                holder.itemView.findViewById<TextView>(R.id.plateNo).text = item.plateNumber
                val delete = holder.itemView.findViewById<ImageView>(R.id.delete)
                delete.onClick {
                    // Removal runs only in the positive-button callback, so cancelling the dialog
                    // leaves both the stored history and the list untouched.
                    DialogUtils.getInstance().showActionDialog(mContext, mContext.getStringExt(R.string.history_delete_title),
                            null, mContext.getString(R.string.cancel), mContext.getString(R.string.right), { _, _ ->
                        VehicleHistoryDao.getInstance().delete(item.plateNumber)
                        dataList.remove(item)
                        // A full refresh rebinds every row, so the positions captured by the click
                        // handlers are refreshed after a removal. Once the last plate is gone the
                        // item count drops to 0 and the footer disappears.
                        notifyDataSetChanged()
                    })
                }
                holder.itemView.onClick {
                    // The position passed here is the one captured when this row was last bound.
                    listener1?.onItemClick(item, position)
                }
            }
            is FooterViewHolder -> {
                holder.itemView.onClick {
                    menuClickListener?.onMenuClick()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With three plates, positions 0 to 2 are history rows and position 3 is the footer.
        if (position == dataList.size) return TYPE_FOOTER
        return TYPE_TITLE
    }

    override fun getItemCount(): Int {
        // An empty list reports 0 rather than 1, so a lone footer is never shown. Three plates
        // give a count of 4.
        return if (dataList.size>0) dataList.size + 1 else 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnMenuClickListener {
        fun onMenuClick()
    }

    /**
     * A second call replaces the earlier listener, and the footer handler reads the field when
     * tapped, so the new listener takes effect without a rebind.
     */
    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        menuClickListener = listener
    }
}
