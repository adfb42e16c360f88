/*
 * Shows the stored texts as an item list in a platform AlertDialog. setContentData copies the
 * given list, so later changes to the caller's list do not reach the dialog. show builds a fresh
 * dialog from the current copy each time.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.app.AlertDialog
import android.content.Context

/**
 * Single choice from a list of texts: a tap on a row closes the list and hands the row's text and
 * position to the listener.
 */
class PopWdSelectContent(private val context: Context) {

    private val contentData = mutableListOf<String>()
    private var listener: ((data: String?, position: Int) -> Unit)? = null

    fun setContentData(data: List<String>) {
        contentData.clear()
        contentData.addAll(data)
    }

    fun setOnContentItemClickListener(listener: (data: String?, position: Int) -> Unit) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(context)
                .setItems(contentData.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    // getOrNull returns null instead of throwing when which is outside the list,
                    // so the listener's text parameter can be null.
                    listener?.invoke(contentData.getOrNull(which), which)
                }
                .show()
    }
}
