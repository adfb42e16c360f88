/*
 * A popup built from the pop_notice layout. initView finds the title and content views and wires
 * the button, and setData fills the views afterwards. The button only calls dismiss, and the
 * dismiss listener registered in initView is the one place the listener is called.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick

/**
 * Notice popup: a title, the notice text and "I know". The listener is told (type 1) whenever it
 * closes, by the button or by a touch outside.
 */
class PopNoticeDialog(activity: Activity) : BaseDialog(activity) {
    override fun topView(): View = mMenuView.findViewById(R.id.pop_layout)
    override fun initLayoutId(): Int = R.layout.pop_notice
    private lateinit var title: TextView
    private lateinit var content: TextView

    override fun initView() {
        title = contentView.findViewById(R.id.noticeTitle)
        content = contentView.findViewById(R.id.noticeContent)
        contentView.findViewById<TextView>(R.id.noticeSure).onClick {
            // Only dismisses; the dismiss listener does the notifying, so this close is reported
            // once.
            dismiss()
        }
        setOnDismissListener {
            // listenerDialog is read when the popup closes, so a listener set after initView is
            // still the one called. With no listener set, nobody is told.
            listenerDialog?.onDialogClick(1)
        }
    }

    fun setData(title: String, content: String): PopNoticeDialog {
        this.title.text = title
        this.content.text = content
        return this
    }

    var listenerDialog: OnItemClickListenerDialog? = null

    fun setOnItemClickListener(listener: OnItemClickListenerDialog): PopNoticeDialog {
        listenerDialog = listener
        return this
    }

    interface OnItemClickListenerDialog {
        fun onDialogClick(type: Int)
    }
}
