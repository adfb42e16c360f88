/*
 * View holder that wraps an inflated item view and caches child lookups by id, so repeated binds
 * skip findViewById; createViewHolder inflates a layout for a given parent.
 */
package com.zennomex.renmevik.baseAdapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class RViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {




    private val mViews:SparseArray<View> = SparseArray()

    private fun initView(){

    }

    val convertView: View

    init{
        this.convertView = itemView
        initView()
    }

    /**
     * The first request for an id searches the item view and stores the result; the cast to T is
     * unchecked.
     */
    fun <T : View> getView(viewId: Int): T {
        var view: View? = mViews.get(viewId)
        if (view == null) {
            view = convertView.findViewById<View>(viewId)
            mViews.put(viewId, view)
        }

        return view as T
    }

    companion object {

        fun createViewHolder(context: Context, parent: ViewGroup, layoutId: Int): RViewHolder {
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return RViewHolder(itemView)
        }
    }

}
