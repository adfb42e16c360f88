/*
 * Bottom popup offering three 4-column grids of AddressBean choices, each backed by its own
 * DialogCondationAdapter, that reports the picks through OnItemClickListenerDialog. initView binds
 * the views and adapters, and the chained setters then fill the grids and set the title. Confirm
 * sends the three adapters' current selections with type 1. Cancel clears every isSeletc flag in
 * all three grids and sends nulls with type 2. The close icon only dismisses, with no callback.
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

class PopContationDialog (context: Context) : BaseDialog(context) {
    /**
     * Receives both the confirm (type 1) and reset (type 2) callbacks; while it is null, neither
     * button dismisses the dialog.
     */
    var listenerDialog: OnItemClickListenerDialog? = null
    override fun topView(): View {
        return getMMenuView().findViewById(R.id.pop_layout)
    }

    override fun initLayoutId(): Int {
        return R.layout.pop_bottom_contation
    }

    private lateinit var adapter: DialogCondationAdapter
    private lateinit var zhuangtaiAdapter: DialogCondationAdapter
    private lateinit var moshiAdapter: DialogCondationAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var zhuangtaiRG: RecyclerView
    private lateinit var moshiRG: RecyclerView
    private lateinit var cancel: TextView
    private lateinit var closeImg: ImageView
    private lateinit var sure: TextView
    private lateinit var tittTv: TextView
    private var moshi = 0
    private var zhuangtai = 0
    override fun initView() {
        recyclerView = getContentView().findViewById(R.id.jingquLeiXin)
        cancel = getContentView().findViewById(R.id.cancel)
        sure = getContentView().findViewById(R.id.submit_area)
        tittTv = getContentView().findViewById(R.id.tittTv)
        closeImg = getContentView().findViewById(R.id.closeImg)
        zhuangtaiRG = getContentView().findViewById(R.id.zhuangtaiRC)
        moshiRG = getContentView().findViewById(R.id.moshiRC)

        // All three grids use four columns, so ten options lay out as rows of 4, 4 and 2.
        zhuangtaiRG.layoutManager = GridLayoutManager(context, 4)
        moshiRG.layoutManager = GridLayoutManager(context, 4)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter = DialogCondationAdapter(context)
        zhuangtaiAdapter = DialogCondationAdapter(context)
        moshiAdapter = DialogCondationAdapter(context)

        zhuangtaiRG.adapter = zhuangtaiAdapter
        moshiRG.adapter = moshiAdapter
        recyclerView.adapter = adapter
        closeImg.onClick {
            dismiss()
        }
        // Selections are read as main grid, moshi, then zhuangtai, matching the listener's
        // parameter order; nothing is null-checked, so whatever getSelect returns is passed on
        // unchanged.
        sure.onClick {
            var item = adapter!!.getSelect()
            var moshi = moshiAdapter!!.getSelect()
            var zhuangtai = zhuangtaiAdapter!!.getSelect()
            listenerDialog?.let {
                it.onItemClick(item, moshi, zhuangtai, 1)
                dismiss()
            }
        }
        // Clears the selection flags on the adapters' lists in place, so notifyDataSetChanged is
        // needed for the grids to redraw as unselected; the reset happens even without a listener,
        // but the dialog then stays open.
        cancel.onClick {
            adapter?.dataList?.forEach {
                it.isSeletc = false
            }
            zhuangtaiAdapter?.dataList?.forEach {
                it.isSeletc = false
            }
            moshiAdapter?.dataList?.forEach {
                it.isSeletc = false
            }
            moshiAdapter?.notifyDataSetChanged()
            zhuangtaiAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
            listenerDialog?.let {
                it.onItemClick(null, null, null, 2)
                dismiss()
            }
        }
    }

    /**
     * An empty list is ignored and the adapter keeps its previous data; the adapter is lateinit
     * and set in initView, so calling this before initView throws.
     */
    fun setData(data: MutableList<AddressBean>): PopContationDialog {
        if (data.isNotEmpty()) adapter!!.setData(data)
        return this
    }

    fun setMoShiData(data: MutableList<AddressBean>): PopContationDialog {
        if (data.isNotEmpty()) moshiAdapter!!.setData(data)
        return this
    }

    fun setZhuangTaiData(data: MutableList<AddressBean>): PopContationDialog {
        if (data.isNotEmpty()) zhuangtaiAdapter!!.setData(data)
        return this
    }

    fun setTitle(tittle: String): PopContationDialog {
        tittTv.text = tittle
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListenerDialog): PopContationDialog {
        listenerDialog = listener
        return this
    }

    /**
     * type is 1 for confirm with the three selections, and 2 for reset with all three lists null.
     */
    interface OnItemClickListenerDialog {
        fun onItemClick(item: MutableList<AddressBean>?, moshi: MutableList<AddressBean>?, zhuangtai: MutableList<AddressBean>?, type: Int)
    }
}
