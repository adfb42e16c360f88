/*
 * Wraps a Dialog that shows a progress layout, so callers can show, hide and query a loading
 * indicator. The init block builds and styles the dialog once. showLoading and hideLoading then
 * toggle it, setprogress reveals and fills the message text, and getprogress exposes the bar so
 * callers can update it directly.
 */
package com.zennomex.renmevik.base.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.zennomex.renmevik.base.R

class ProgressLoading(context: Context) {

    private val submitDialog: Dialog = Dialog(context, R.style.CustomProgressDialog)

    private val rootView: View = View.inflate(context, R.layout.progress_dialog_submit, null)
    private lateinit var loading_msg_tv: TextView
    private lateinit var progressBar: ProgressBar

    init {
        submitDialog.setContentView(rootView)
        // The back key can cancel the dialog, but a touch outside it cannot.
        submitDialog.setCancelable(true)
        submitDialog.setCanceledOnTouchOutside(false)

        val lp = submitDialog.window?.attributes
        lp?.`gravity` = Gravity.CENTER
        loading_msg_tv = rootView.findViewById(R.id.loading_msg_tv)
        progressBar = rootView.findViewById(R.id.progressBar)
        val lp1 = submitDialog.window?.attributes
        lp1?.`dimAmount` = 0.2f
        // Writing the attributes back applies the 0.2 dim to the window behind the dialog.
        submitDialog.window?.attributes = lp1
    }

    fun showLoading() {
        submitDialog.show()
    }

    fun getprogress(): ProgressBar {
        return progressBar

    }

    fun setprogress(content:String) {
        loading_msg_tv.setVisibility(View.VISIBLE)
        loading_msg_tv.setText(content)

    }


    fun hideLoading() {
        submitDialog.dismiss()
    }

    fun check():Boolean{
      return  submitDialog.isShowing()
    }
}
