/*
 * Bottom popup with a single 4-column grid of AddressBean choices, backed by one
 * DialogCondationAdapter, that reports the outcome through OnItemClickListenerDialog. initView
 * must run before the chained setters, which use lateinit views and the adapter. Confirm passes
 * the selection with type 1, cancel clears every isSeletc flag and passes null with type 2, and
 * the close icon dismisses with no callback.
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
import com.zennomex.renmevik.base.widgets.adapter.DialogCondationAdapter

class PopHotelDialog (context: Context) : BaseDialog(context) {
    var listenerDialog: OnItemClickListenerDialog? = null
    override fun topView(): View {
        return getMMenuView().findViewById(R.id.pop_layout)
    }

    override fun initLayoutId(): Int {
        return R.layout.pop_bottom_hotel
    }

    private lateinit var  adapter: DialogCondationAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var cancel: TextView
    private lateinit var closeImg: ImageView
    private lateinit var sure: TextView
    private lateinit var tittTv: TextView
    override fun initView() {
        recyclerView = getContentView().findViewById(R.id.jingquLeiXin)
        cancel = getContentView().findViewById(R.id.cancel)
        sure = getContentView().findViewById(R.id.submit_area)
        tittTv = getContentView().findViewById(R.id.tittTv)
        closeImg = getContentView().findViewById(R.id.closeImg)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter = DialogCondationAdapter(context)
        recyclerView.adapter = adapter
        closeImg.onClick {
            dismiss()
        }
        // Confirm needs both a non-null selection and a listener; if either is missing, the tap is
        // ignored and the dialog stays open.
        sure.onClick {
            var item = adapter!!.getSelect()
            if (item != null&&listenerDialog != null) {
                listenerDialog?.onItemClick(item, 1)
                dismiss()
            }
        }
        // Flags are cleared on the adapter's list in place and notifyDataSetChanged redraws the
        // grid; the dialog is dismissed only when a listener is set.
        cancel.onClick {
            adapter?.dataList?.forEach {
                it.isSeletc = false
            }
            adapter?.notifyDataSetChanged()
            listenerDialog?.let {
                it.onItemClick(null, 2)
                dismiss()
            }
        }
    }

    /**
     * An empty list leaves the previous data in the grid; the setters return this so calls chain,
     * such as setData(list).setTitle(title).setOnItemClickListener(listener).
     */
    fun setData(data: MutableList<AddressBean>): PopHotelDialog {
        if (data.isNotEmpty()) adapter!!.setData(data)
        return this
    }
    fun setTitle(tittle: String): PopHotelDialog {
        tittTv.text = tittle
        return this
    }
    fun setOnItemClickListener(listener: OnItemClickListenerDialog): PopHotelDialog {
        listenerDialog = listener
        return this
    }

    interface OnItemClickListenerDialog {
        fun onItemClick(item: MutableList<AddressBean>?, type: Int)
    }
}
