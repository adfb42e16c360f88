/*
 * Menu built on BaseDialog with three rows: the photograph row reports invoiceMenu, the album row
 * reports deleteMenu, and cancel only closes it. The caller registers one OnMenuClickListener, and
 * a later registration replaces the earlier one.
 */
package com.zennomex.renmevik.park.manager.weight.dialog

import android.content.Context
import android.view.View
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.widgets.popup.BaseDialog
import com.zennomex.renmevik.park.manager.R

class ShowOrderDetailMenuPop(context: Context) : BaseDialog(context), View.OnClickListener {

    private var clickListener: OnMenuClickListener? = null

    override fun initLayoutId(): Int = R.layout.pop_show_order_detail


    override fun topView(): View = mMenuView.findViewById(R.id.pop_layout)


    /**
     * All three rows share this class as their click handler, so onClick routes taps by view id.
     */
    override fun initView() {
        mMenuView.findViewById<View>(R.id.photograph).onClick(this)
        mMenuView.findViewById<View>(R.id.album).onClick(this)
        mMenuView.findViewById<View>(R.id.cancel).onClick(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The listener is called before dismiss; with no listener set, the row only closes the
            // menu.
            R.id.photograph -> {
                clickListener?.invoiceMenu()
                dismiss()
            }
            R.id.album -> {
                clickListener?.deleteMenu()
                dismiss()
            }
            R.id.cancel -> dismiss()
        }
    }

    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        this.clickListener = listener
    }

    interface OnMenuClickListener {
        fun invoiceMenu()
        fun deleteMenu()
    }

}
