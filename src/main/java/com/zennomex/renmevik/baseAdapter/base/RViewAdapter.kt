/*
 * Generic RecyclerView adapter that hands layouts and binding to item styles held in an
 * RViewItemManager. getItemViewType asks the manager which style fits an entity,
 * onCreateViewHolder inflates that style's layout and can attach click handlers, and
 * onBindViewHolder passes the entity to the manager to fill the holder. Data can be swapped or
 * extended, and each change is followed by a full refresh.
 */
package com.zennomex.renmevik.baseAdapter.base

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.ItemListener
import com.zennomex.renmevik.baseAdapter.listener.RViewItem
import com.zennomex.renmevik.baseAdapter.manager.RViewItemManager

open class RViewAdapter<T>(mData: List<T>) : RecyclerView.Adapter<RViewHolder>() {
    private var itemListener: ItemListener<T>? = null


    private val itemStyle = RViewItemManager<T>()
    protected var data: List<T> = mData

    /**
     * Null input is ignored; appending requires the current list to be mutable at runtime, because
     * it is cast to MutableList.
     */
    fun addData(mData: List<T>?) {
        mData?:return
        (data as MutableList<T>).addAll(mData)
        notifyDataSetChanged()
    }

    /**
     * Swaps in the given list by reference rather than copying it; null leaves the old data in
     * place.
     */
    fun updateData(mData: List<T>?){
        mData?:return
        data = mData
        notifyDataSetChanged()
    }

    constructor(mData: List<T>, item: RViewItem<T>) : this(mData) {
        addItemStyles(item)
    }


    fun addItemStyles(item: RViewItem<T>) {
        itemStyle.addStyles(item)
    }

    private fun hasMultiStyle(): Boolean {
        return itemStyle.itemViewStylesCount > 0
    }

    /**
     * The viewType comes from getItemViewType, so it must map to a registered style.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RViewHolder {
        val itemView = itemStyle.getRViewItem(viewType)
        if (itemView != null) {
            val layoutId = itemView.getItemLayout()
            val context = parent.context
            val holder = RViewHolder.createViewHolder(context, parent, layoutId)
            if (itemView.openClick()) {
                setListener(holder)
            }
            return holder
        }

        // With no style for the view type there is no layout to inflate, so this fails clearly.
        throw IllegalStateException("No item style registered for view type $viewType")
    }

    override fun onBindViewHolder(holder: RViewHolder, position: Int) {
        convert(holder, data[position])
    }

    private fun convert(holder: RViewHolder, entity: T) {
        itemStyle.convert(holder, entity, holder.adapterPosition)
    }

    /**
     * Positions are read from adapterPosition when the click happens, not captured at bind time,
     * so the index matches the holder's current place.
     */
    private fun setListener(holder: RViewHolder) {
        holder.convertView
            .setOnClickListener { v ->
                val position = holder.adapterPosition
                if (itemListener != null) {
                    itemListener!!.onItemClick(v, data[position], position)
                }
            }
        // The long click is consumed only when a listener is set.
        holder.convertView
            .setOnLongClickListener { v ->
                val position = holder.adapterPosition
                if (itemListener != null) {
                    itemListener!!.onItemLongClick(v, data[position], position)
                    return@setOnLongClickListener true
                } else {
                    return@setOnLongClickListener false
                }
            }
    }

    /**
     * With no styles registered this defers to the base adapter, giving every row the same type.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasMultiStyle()) {
            return itemStyle.getItemViewType(data[position], position)
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItemListener(itemListener: ItemListener<T>) {
        this.itemListener = itemListener
    }



}
