/*
 * Shows CustomerBean choices in a three-column grid from pop_list_layout and reports the selection
 * through listenerSelected. initView binds the views and sets a GridLayoutManager with span 3 and
 * a DialogListMustorAdapter. setTitle fills in the title and the list and, like the views it
 * touches, is usable only after initView. Cancel reports the selection and then dismisses; the
 * close image dismisses without reporting.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.widgets.adapter.DialogListMustorAdapter

/**
 *客户弹窗弹窗
 */
class PopListMustorDialog(context: Context) : BaseDialog(context) {
    private lateinit var recyclerView:RecyclerView
    private lateinit var adapter: DialogListMustorAdapter
    private lateinit var closeImg:ImageView
    private lateinit var cancel:TextView
    private lateinit var selectedTittle:TextView
    override fun topView(): View? {
        return getMMenuView().findViewById(R.id.pop_layout)
    }

    override fun initLayoutId(): Int {
        return R.layout.pop_list_layout
    }

    override fun initView() {

        recyclerView=getContentView().findViewById(R.id.recyclerView)
        cancel=getContentView().findViewById(R.id.cancel)
        closeImg=getContentView().findViewById(R.id.closeImg)
        selectedTittle=getContentView().findViewById(R.id.selectedTittle)
        recyclerView.layoutManager = GridLayoutManager(getContext(),3)
        adapter = DialogListMustorAdapter(getContext())
        recyclerView.adapter = adapter
        // The listener gets adapter.getSelect() as it is, and the dialog is dismissed whether or
        // not a listener exists.
        cancel.onClick {
            adapter.getSelect()
            val listener=listenerSelected
            if(listener!=null){
                listener.onItemClick(adapter.getSelect())
            }
            dismiss()
        }
        closeImg.onClick {
            dismiss()
        }
    }
    /**
     * The title is always set. An empty list leaves the adapter's data unchanged, and the dialog
     * is returned for chaining.
     */
    fun setTitle(data:MutableList<CustomerBean>,tittle:String):PopListMustorDialog{
        selectedTittle.text=tittle
        if(data.isNotEmpty()){
            adapter.setData(data)
        }
        return this
    }
    /**
     * Unlike the AddressBean callbacks, the item here is nullable, so implementers must handle a
     * null selection.
     */
    interface OnItemClickListenerSelected {
        fun onItemClick(item: CustomerBean?)
    }
    /**
     * Only the cancel handler reads this. When it is null, cancel just dismisses.
     */
    var listenerSelected: OnItemClickListenerSelected? = null
    fun setOnItemClickListenerSelected(data: OnItemClickListenerSelected): PopListMustorDialog {
        this.listenerSelected = data
        return this
    }
}
