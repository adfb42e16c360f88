/*
 * Base RecyclerView adapter that keeps its items in dataList and reports taps and long presses
 * with the item and its position. Subclasses create the holders, and this onBindViewHolder
 * attaches the click handlers. Listeners can be given as interface objects or as lambdas, which
 * are wrapped in those interfaces.
 */
package com.zennomex.renmevik.base.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(val mContext: Context) : RecyclerView.Adapter<VH>() {

    var listener1: OnItemClickListener1<T>? = null//泛型T
    var onLongClickListener: OnItemLongClickListener<T>? = null

    /**
     * Taken from the context once at construction, for subclasses to inflate item layouts.
     */
    var inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    var dataList: MutableList<T> = mutableListOf()

    /**
     * The items are copied into dataList. If source is dataList itself, clear empties it first and
     * the adapter ends up empty.
     */
    fun setData(source: MutableList<T>) {
        dataList.clear()
        dataList.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The click handlers read dataList at the holder's current adapter position, so data changes
     * must be followed by a notify call.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position is read when the tap happens, and NO_POSITION is ignored, for example for a
        // row that is being removed.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener1?.onItemClick(dataList[pos], pos) //点击事件回调
        }
        // The long-press handler is attached only if a listener exists at bind time, so setting
        // one later affects only rows bound afterwards; returning true consumes the press.
        if (onLongClickListener !=null){
            holder.itemView.setOnLongClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onLongClickListener?.onItemLongClick(dataList[pos], pos)//长按点击事件
                true
            }
        }
    }

    interface OnItemClickListener1<in T> {
        fun onItemClick(item: T, position: Int)
    }

    interface OnItemLongClickListener<in T> {
        fun onItemLongClick(item: T, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener1<T>) {
        this.listener1 = listener
    }

    fun setOnItemClickListener(method: (T, Int) -> Unit) {
        // Replaces any listener set earlier, whichever overload set it.
        this.listener1 = object : OnItemClickListener1<T> {
            override fun onItemClick(item: T, position: Int) {
                method(item, position)
            }
        }
    }

    /**
     *长按点击事件
     */
    fun setOnItemLongClickListener(method: (T, Int) -> Unit) {
        // Replaces any earlier long-press listener; rows bound before a listener existed get no
        // long-press handler until they are bound again.
        this.onLongClickListener = object : OnItemLongClickListener<T> {
            override fun onItemLongClick(item: T, position: Int) {
                method(item, position)

            }
        }
    }



}
