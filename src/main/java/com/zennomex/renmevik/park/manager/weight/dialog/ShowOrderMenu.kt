/*
 * Content-sized popup menu built on BaseDialog with invoice and delete entries, placed next to an
 * anchor view by showPopWdByLocation. Each tap closes the popup first and then reports to the
 * single registered OnMenuClickListener, if there is one.
 */
package com.zennomex.renmevik.park.manager.weight.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.popup.BaseDialog
import com.zennomex.renmevik.park.manager.R

class ShowOrderMenu(context: Context) : BaseDialog(context), View.OnClickListener {

    private var listener: OnMenuClickListener? = null

    override fun topView(): View = mMenuView.findViewById(R.id.topView)

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun initLayoutId(): Int = R.layout.menu_order_center


    override fun initView() {
        val invoice = mMenuView.findViewById<TextView>(R.id.tvInvoice)
        val delete = mMenuView.findViewById<TextView>(R.id.tvDelete)
        // Clears the popup's background drawable, so only the layout's own drawing is visible.
        setBackgroundDrawable(null)
        invoice.onClick(this)
        delete.onClick(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvInvoice -> {
                dismiss()
                listener?.invoiceClick()
            }
            R.id.tvDelete -> {
                dismiss()
                listener?.deleteClick()
            }
        }
    }

    /**
     * Fades the content in and places the popup just below the anchor, with its right edge 46dp to
     * the right of the anchor's left edge.
     */
    fun showPopWdByLocation(view: View) {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
        mMenuView.startAnimation(animation)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // With NO_GRAVITY, x and y are screen positions from the top-left. For example, with the
        // anchor's left edge at 900px, popupWidth at 300px and 46dp at density 3 equal to 138px, x
        // = 900 - 300 + 138 = 738. y is the anchor's top plus its height, which is its bottom
        // edge.
        showAtLocation(
            view, Gravity.NO_GRAVITY,
            location[0] - popupWidth + AndroidUtils.dip2Px(context, 46F).toInt(),
            location[1] + view.height
        )
    }


    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        this.listener = listener
    }

    interface OnMenuClickListener {
        fun invoiceClick()
        fun deleteClick()
    }

}
