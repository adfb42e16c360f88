/*
 * Wires a RecyclerView to an RViewAdapter using values read once from an RViewCreate at
 * construction. It installs a vertical linear layout and a white divider, then takes each new list
 * either as a replacement or as an append, depending on the page counter.
 */
package com.zennomex.renmevik.baseAdapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter
import com.zennomex.renmevik.baseAdapter.listener.RViewCreate
import com.zennomex.renmevik.datepicker.R
import com.zennomex.renmevik.utils.RecyclerViewDivider

class RViewHelper<T> private constructor(builder: Builder<T>) {
    private var startPageNumber = 1
    private var currentPageNum = startPageNumber
    private var context: Context? = null
    private var recyclerView: RecyclerView? = null
    private var adapter:RViewAdapter<T>? = null
    private var isSupportPaging = false

    /**
     * All four callbacks are read here before init(), which needs context and recyclerView already
     * set.
     */
    init {
        context = builder.create.context()
        recyclerView = builder.create.createRecyclerView()
        adapter = builder.create.createRecycleViewAdapter()
        isSupportPaging = builder.create.isSupportPaging()
        init()
    }

    private fun init() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.let {
            val color = ContextCompat.getColor(context!!, R.color.white)
            it.addItemDecoration(RecyclerViewDivider(context!!, LinearLayoutManager.VERTICAL, 1, color))
        }

    }

    /**
     * While currentPageNum equals startPageNumber (both 1 here), the list is replaced; on any
     * later page it is appended. The adapter is reassigned to the view on every call.
     */
    fun notifyDataSetChanged(datas:List<T>){
        if (currentPageNum == startPageNumber) {
            adapter?.updateData(datas)
        } else {
            adapter?.addData(datas)
        }
        recyclerView?.adapter =adapter
    }




    class Builder<T>(val create: RViewCreate<T>) {

        fun build() :RViewHelper<T> {
            return RViewHelper(this)
        }
    }

}
