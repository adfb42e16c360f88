/*
 * Wraps a platform Dialog that shows one line of text centred over a light dim, with a view that
 * closes it. Everything is built once in the constructor, so showContent works before or after
 * showLoading, and the same instance can be shown and dismissed again.
 */
package com.zennomex.renmevik.park.manager.weight.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.park.manager.R

class ShowCountDownDialog(context: Context){

    private val dialog: Dialog = Dialog(context, com.zennomex.renmevik.base.R.style.CustomProgressDialog1)
    private val tvCountDown: TextView

    init {
        dialog.setContentView(R.layout.dialog_show_count_down)
        dialog.setCancelable(true)
        // The back key closes the dialog, but taps outside its content are ignored.
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        tvCountDown = dialog.findViewById(R.id.tvCountDown)
        val right: TextView = dialog.findViewById(R.id.right)
        right.onClick {
            hideLoading()
        }
        val window1: Window? = dialog.window
        val params1 = window1?.attributes
        // A value of 0.2 only lightly darkens the screen behind the dialog; 0 would leave it
        // undimmed and 1 fully black.
        params1?.dimAmount = 0.2f
        dialog.window?.attributes = params1
    }

    fun showContent(content: String){
        tvCountDown.text = content
    }

    fun showLoading() {
        dialog.show()
    }

    fun hideLoading() {
        dialog.dismiss()
    }
}
