/*
 * Shows AddressBean choices in a three-column grid under a title and hands the adapter's selection
 * to listenerSelected when cancel is pressed. initView binds the views and installs a
 * GridLayoutManager with span count 3 and a DialogListAdapter. setTitle fills in the title and the
 * data, and it must follow initView because those views are lateinit. The close image only
 * dismisses.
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
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.widgets.adapter.DialogListAdapter

class PopListDialog(context: Context) : BaseDialog(context) {
    private lateinit var recyclerView:RecyclerView
    private lateinit var adapter: DialogListAdapter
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
        adapter = DialogListAdapter(getContext())
        recyclerView.adapter = adapter
        // Cancel acts as a confirm step. It dismisses, then passes adapter.getSelect() to the
        // listener if one is set. With no listener the dialog still closes without reporting
        // anything.
        cancel.onClick {
            dismiss()
            val listener=listenerSelected
            if(listener!=null){
                listener.onItemClick(adapter.getSelect())
                dismiss()
            }
        }
        closeImg.onClick {
            dismiss()
        }
    }
    /**
     * Sets the title and the data together. An empty list keeps whatever the adapter already
     * holds, and the dialog is returned for chaining.
     */
    fun setTitle(data:MutableList<AddressBean>,tittle:String): PopListDialog {
        selectedTittle.text=tittle
        if(data.isNotEmpty()){
            adapter.setData(data)
        }
        return this
    }
    interface OnItemClickListenerSelected {
        fun onItemClick(item: AddressBean)
    }

    /**
     * Only the cancel handler reads this.
     */
    var listenerSelected: OnItemClickListenerSelected? = null
    fun setOnItemClickListenerSelected(data: OnItemClickListenerSelected): PopListDialog {
        this.listenerSelected = data
        return this
    }
}
