/*
 * Wraps one inflated page view and memoizes child lookups by id in a SparseArray, so each id is
 * searched for in the hierarchy only once.
 */
package com.zennomex.renmevik.recyclingPager.holder

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PageViewHolder(view: View) {

    private val views = SparseArray<View>()
    private val mContentView: View = view

    /**
     * 通过控件的Id获取对于的控件
     */
    fun <T : View> getView(viewId: Int): T {
        var view: View? = views.get(viewId)
        if (view == null) {
            view = mContentView.findViewById<View>(viewId)
            views.put(viewId, view)
        }
        // Unchecked cast: asking for the wrong view type fails where the result is used.
        return view as T
    }

    val convertView: View
        get() = mContentView

    companion object {
        fun createViewHolder(context: Context, parent: ViewGroup, layoutId: Int): PageViewHolder {
            // attachToRoot is false, so parent only supplies layout params.
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return PageViewHolder(itemView)
        }
    }
}
