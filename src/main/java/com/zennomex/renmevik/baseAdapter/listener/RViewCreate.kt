/*
 * Callbacks that RViewHelper reads once when built: the context, the list view, its adapter and
 * whether paging is on.
 */
package com.zennomex.renmevik.baseAdapter.listener

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter

interface RViewCreate<T> {
    fun isSupportPaging(): Boolean
    fun createRecycleViewAdapter(): RViewAdapter<T>
    fun createRecyclerView():RecyclerView
    fun context(): Context
}
