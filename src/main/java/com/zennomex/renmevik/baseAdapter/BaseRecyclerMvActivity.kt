/*
 * Base activity whose RViewCreate callbacks supply itself as context, the RecyclerView with id
 * cityPick and no paging, leaving the adapter to subclasses; new lists reach the adapter through
 * helper.
 */
package com.zennomex.renmevik.baseAdapter

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zennomex.renmevik.baseAdapter.listener.RViewCreate
import com.zennomex.renmevik.datepicker.R

abstract class BaseRecyclerMvActivity<T> : AppCompatActivity(), RViewCreate<T> {
    protected lateinit var helper: RViewHelper<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Call this after the layout is set, because building runs createRecyclerView, and before
     * notifyDataSetChanged, which needs the lateinit helper.
     */
    fun init() {
        helper = RViewHelper.Builder<T>(this).build()
    }

    override fun isSupportPaging(): Boolean {
        return false
    }
    override fun context(): Context {
        return this
    }

    override fun createRecyclerView(): RecyclerView {
        return findViewById<View>(R.id.cityPick) as RecyclerView
    }
    /**
     * 数据更新回调
     */
    protected fun notifyDataSetChanged(datas: List<T>) {
        helper.notifyDataSetChanged(datas)
    }


}
