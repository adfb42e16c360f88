/*
 * Builds a form-like report screen from ReportLayoutBean rows, where each bean's type picks the
 * row layout and its spaceCount sets how many grid spans it takes through spanSizeLookup. Edit
 * rows write typed text straight back into the bean's value, so the caller can read results from
 * dataList. One grid row hosts the injected ParkingGridAdapter, fed with the URLs from setUrlData
 * and given the image listener registered here. Content-row and footer taps go to the base class's
 * listener1, and the enable flag switches inputs on or off at bind time.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.constraint.Group
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.DefaultTextWatcher
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ReportLayoutBean
import kotlinx.android.synthetic.main.layout_content_btn.view.*
import kotlinx.android.synthetic.main.layout_content_grid_iv.view.*
import kotlinx.android.synthetic.main.layout_content_tv_back.view.*
import kotlinx.android.synthetic.main.layout_title_head.view.*
import javax.inject.Inject

class ParkingReportAdapter @Inject constructor(context: Context) :
        BaseRecyclerViewAdapter<ReportLayoutBean, RecyclerView.ViewHolder>(context) {
    /**
     * One injected instance, attached to whichever RecyclerView binds a grid row.
     */
    @Inject
    lateinit var adapter: ParkingGridAdapter
    /**
     * Takes effect only once assigned to the outer GridLayoutManager; it returns each bean's
     * spaceCount, so a bean with spaceCount 2 fills two spans.
     */
    val spanSizeLookup: SpanSizeLookup = SpanSizeLookup()
    private var urls: List<String> = mutableListOf()


    /**
     * Read only at bind time, so a change shows after rows are rebound.
     */
    var enable = true
    private var addImageListener: ParkingGridAdapter.OnItemAddImageListener? = null

    inner class SpanSizeLookup() : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item = dataList[position];
            return item.spaceCount;
        }
    }

    /**
     * Keeps the list for later grid binds and pushes a copy to the grid adapter at once.
     */
    fun setUrlData(urls: List<String>) {
        this.urls = urls
        adapter.setData(urls.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Codes come from getItemViewType: 0 title, 1 tappable text, 2 single edit, 3 six-line
        // edit, 4 image grid, 5 layout_line, anything else the footer button; codes 1 to 3 share
        // one layout.
        return when (viewType) {
            0 -> HeadViewHolder(inflater.inflate(R.layout.layout_title_head, parent, false))
            1 -> ContentViewHolder(inflater.inflate(R.layout.layout_content_tv_back, parent, false))
            2 -> EditViewHolder(inflater.inflate(R.layout.layout_content_tv_back, parent, false))
            3 -> EditFilterViewHolder(inflater.inflate(R.layout.layout_content_tv_back, parent, false))
            4 -> GridViewHolder(inflater.inflate(R.layout.layout_content_grid_iv, parent, false))
            5 -> LineViewHolder(inflater.inflate(R.layout.layout_line, parent, false))
            else -> FooterViewHolder(inflater.inflate(R.layout.layout_content_btn, parent, false))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList[position]
        when (holder) {
            is HeadViewHolder -> {
                holder.itemView.title.text = bean.title
            }
            is ContentViewHolder -> {
                // Types 1 to 3 share a layout, so each branch makes its own part visible: group4
                // here, contentEt in the edit rows.
                holder.itemView.group4.visibility = View.VISIBLE
                holder.itemView.titleTv.text = bean.title
                holder.itemView.contentTv.text = bean.value
                holder.itemView.contentTv.hint = bean.hint
                holder.itemView.contentTv.isEnabled = enable
                holder.itemView.contentTv.onClick {
                    listener1?.onItemClick(bean, position)
                }
            }
            is EditViewHolder -> {
                holder.itemView.contentEt.visibility = View.VISIBLE
                holder.itemView.titleTv.text = bean.title
                // The recycled holder's previous watcher is removed before setText, otherwise
                // setting this row's text would fire it and overwrite the bean it was bound to
                // before.
                holder.watcher?.let { holder.itemView.contentEt.removeTextChangedListener(it) }
                holder.itemView.contentEt.setText(bean.value)
                holder.itemView.contentEt?.hint = bean.hint
                holder.itemView.contentEt.isEnabled = enable
                val watcher = object : DefaultTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        super.afterTextChanged(s)
                        // Keeps the bean in step with every edit; a null Editable stores an empty
                        // string.
                        dataList[position].value = s?.toString() ?: ""
                    }
                }
                holder.watcher = watcher
                holder.itemView.contentEt.addTextChangedListener(watcher)
            }
            is EditFilterViewHolder -> {
                // Same as the single-line edit row but fixed at six lines.
                holder.itemView.contentEt.setLines(6)
                holder.itemView.contentEt.visibility = View.VISIBLE
                holder.itemView.titleTv.text = bean.title
                holder.watcher?.let { holder.itemView.contentEt.removeTextChangedListener(it) }
                holder.itemView.contentEt.setText(bean.value)
                holder.itemView.contentEt?.hint = bean.hint
                holder.itemView.contentEt?.isEnabled = enable
                val watcher = object : DefaultTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        super.afterTextChanged(s)
                        dataList[position].value = s?.toString() ?: ""
                    }
                }
                holder.watcher = watcher
                holder.itemView.contentEt.addTextChangedListener(watcher)
            }
            is GridViewHolder -> {
                // A new three-column layout manager is attached on each bind and the shared grid
                // adapter is refilled from urls each time.
                var gridLayoutManager = GridLayoutManager(mContext, 3)
                holder.itemView.recyclerView.layoutManager = gridLayoutManager
                holder.itemView.recyclerView.adapter = adapter
                adapter.setData(urls.toMutableList())
                // The listener is passed on only if it was set before this row binds.
                if (addImageListener != null)
                    adapter.setOnItemAddImageListener(addImageListener!!)
            }
            is FooterViewHolder -> {
                holder.itemView.btnCommit.text = bean.title
                // The click is set on the whole footer row, not only on the button view.
                holder.itemView.onClick {
                    listener1?.onItemClick(bean, position)
                }
            }

        }
    }

    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class EditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var watcher: DefaultTextWatcher? = null
    }

    inner class EditFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var watcher: DefaultTextWatcher? = null
    }
    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Register before the grid row binds, since the listener is handed to the grid adapter only at
     * bind time.
     */
    fun setOnItemAddImageListener(listener: ParkingGridAdapter.OnItemAddImageListener) {
        this.addImageListener = listener


    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

}
