/*
 * Page adapter that builds each page from a PageViewItem. A new view gets the item's layout
 * inflated and its PageViewHolder stored as the view's tag. A reused view gives that holder back
 * from its tag before convert binds the item.
 */
package com.zennomex.renmevik.recyclingPager.base

import android.view.View
import android.view.ViewGroup
import com.zennomex.renmevik.recyclingPager.RecyclingPagerAdapter
import com.zennomex.renmevik.recyclingPager.holder.PageViewHolder
import com.zennomex.renmevik.recyclingPager.listener.PageViewItem

open class BaseRecyclingPagerAdapter<T>(private val pageItem: PageViewItem<T>) : RecyclingPagerAdapter() {

    private var mData: MutableList<T> = mutableListOf()

    /**
     * Appends to the current list instead of replacing it, so two calls show both batches.
     */
    fun setData(data: MutableList<T>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun updateData(data: MutableList<T>) {
        // Stores the caller's list object itself rather than a copy of its items.
        mData = data
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        val view: View
        val holder: PageViewHolder
        if (convertView == null) {
            holder = PageViewHolder.createViewHolder(container.context, container, pageItem.layoutId())
            view = holder.convertView
            view.tag = holder
        } else {
            view = convertView
            // Any reused view must carry a PageViewHolder tag, which only views built above do.
            holder = view.tag as PageViewHolder
        }

        // position must lie in 0 until getCount().
        pageItem.convert(position, mData[position], holder)

        return view
    }

    override fun getCount(): Int {
        return mData.size
    }
}
