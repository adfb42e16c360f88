/*
 * A popup built on BaseDialog from the pop_new_version layout. initView looks up the four text
 * views and wires the two buttons. setData then fills the views and, for FORCED, hides the later
 * option. setData uses the views assigned in initView, so it can only run after initView, because
 * a lateinit field read before assignment throws.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick

/**
 * New-version popup: the version title and description, "update now" and, unless the update is
 * forced (type FORCED), "later". Update now closes it and tells the listener (operating type 1).
 */
class PopNewVersionDialog(context: Context) : BaseDialog(context) {
    override fun topView(): View = mMenuView.findViewById(R.id.pop_layout)
    override fun initLayoutId(): Int = R.layout.pop_new_version
    private lateinit var title: TextView
    private lateinit var info: TextView
    private lateinit var update: TextView
    private lateinit var cancel: TextView

    override fun initView() {
        title = contentView.findViewById(R.id.versionTitle)
        info = contentView.findViewById(R.id.versionInfo)
        update = contentView.findViewById(R.id.versionUpdate)
        cancel = contentView.findViewById(R.id.versionCancel)
        update.onClick {
            dismiss()
            // The popup is dismissed before the listener is called, so the listener runs with this
            // popup already closed.
            listenerDialog?.onDialogClick(1)
        }
        cancel.onClick {
            dismiss()
        }
    }

    fun setData(title: String, info: String, type: Int): PopNewVersionDialog {
        this.title.text = title
        this.info.text = info
        // Only FORCED (2) changes the popup; any other type keeps the later button and the default
        // touch handling.
        if (type == FORCED) {
            // A forced update can only be accepted.
            cancel.visibility = View.GONE
            isOutsideTouchable = false
            // Returning true consumes every touch that reaches the content view itself. Buttons
            // inside still receive their own taps first.
            contentView.setOnTouchListener { _, _ -> true }
        }
        return this
    }

    /**
     * Null until set; update now then only dismisses the popup.
     */
    var listenerDialog: OnItemClickListenerDialog? = null

    fun setOnItemClickListener(listener: OnItemClickListenerDialog): PopNewVersionDialog {
        listenerDialog = listener
        return this
    }

    interface OnItemClickListenerDialog {
        fun onDialogClick(operatingType: Int)
    }

    companion object {
        /** updatetype of a forced update. */
        const val FORCED = 2
    }
}
