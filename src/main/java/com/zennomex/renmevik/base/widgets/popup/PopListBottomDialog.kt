/*
 * Shows AddressBean entries as a vertical single-choice list and reports the chosen entry to one
 * listener, listenerDialog. initView binds the views from the content layout and attaches a
 * DialogLisBottomtAdapter. It then wires three paths to that listener: an item long click, an item
 * double click and the cancel button. setData and setTitle return the dialog for chaining, but
 * they touch lateinit fields, so they work only after initView has assigned them.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.widgets.adapter.DialogLisBottomtAdapter

/**
 *单选列表
 */
class PopListBottomDialog(context: Context) : BaseDialog(context) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DialogLisBottomtAdapter
    private lateinit var cancel:TextView
    private lateinit var closeImg:ImageView
    private lateinit var tittTv:TextView
    override fun topView(): View? {
        return getMMenuView().findViewById(R.id.pop_layout)
    }

    override fun initLayoutId(): Int {
        return R.layout.pop_list_bottom_layout
    }

    override fun initView() {
        recyclerView=getContentView().findViewById(R.id.recyclerView)
        cancel=getContentView().findViewById(R.id.cancel)
        tittTv=getContentView().findViewById(R.id.tittTv)
        closeImg=getContentView().findViewById(R.id.closeImg)


        recyclerView.layoutManager = LinearLayoutManager(getContext())
        adapter = DialogLisBottomtAdapter(getContext())
        recyclerView.adapter=adapter
        // A long click passes the clicked item and its real position straight to the listener, and
        // the dialog stays open.
        adapter.setOnItemLongClickListener { item: AddressBean, position: Int ->
            listenerDialog?.onItemClick(item,position)
        }
        // A double click ignores the clicked item and reports adapter.getSelect() with position 0
        // instead. If there is no selection or no listener, nothing is reported and the dialog
        // stays open.
        adapter.setItemDoubleClick(object : DialogLisBottomtAdapter.OnItemDoubleClickListener{
            override fun onItemClick(item: AddressBean) {
                val select=adapter.getSelect()
                val listener=listenerDialog
                if(select!=null&&listener!=null){
                    listener.onItemClick(select,0)
                    dismiss()
                }
            }
        })
        closeImg.onClick {
            dismiss()
        }
        // Cancel acts as a confirm step. It reports the current selection with position 0 and
        // dismisses only when both a selection and a listener exist; otherwise the dialog stays
        // open.
        cancel.onClick {

            val select=adapter.getSelect()
            val listener=listenerDialog
            if(select!=null&&listener!=null){
                listener.onItemClick(select,0)
                dismiss()
            }
        }
    }
    fun setData(data: MutableList<AddressBean>): PopListBottomDialog {

        // The if has no braces, so it guards only adapter.setData. An empty list leaves the
        // adapter's earlier data in place, and this is returned in every case.
        if(data.isNotEmpty())
            adapter.setData(data)
            return this
    }
    fun setTitle(tittle:String):PopListBottomDialog{
        tittTv.text=tittle
        return this
    }

    interface OnItemClickListenerDialog {
        /**
         * item 监听
         * @param item 传递的数据
         * @param position position
         */
        fun onItemClick(item: AddressBean, position: Int)
    }

    /**
     * This stays null until setOnItemClickListener is called. Each callback path checks it before
     * use.
     */
    var listenerDialog: OnItemClickListenerDialog? = null
    fun setOnItemClickListener(listenerDialog: OnItemClickListenerDialog): PopListBottomDialog {
        this.listenerDialog = listenerDialog
        return  this
    }
}
