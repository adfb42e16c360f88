/*
 * Shows a wheel of strings and hands each selection to one OnContentSelectedListener. The listener
 * receives both the chosen text and its index in the list.
 */
package com.zennomex.renmevik.datepicker.view

import android.content.Context
import android.util.AttributeSet
import com.zennomex.renmevik.datepicker.WheelPicker

class ContentPick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelPicker<String>(context, attrs, defStyleAttr) {

    init {
        itemMaximumWidthText = "停车场"
        setOnWheelChangeListener { s, position ->
            mOnMonthSelectedListener?.onMonthSelected(
                s,
                position
            )
        }
    }

    private var mOnMonthSelectedListener: OnContentSelectedListener? = null

    interface OnContentSelectedListener {
        fun onMonthSelected(content: String, position: Int)
    }

    /**
     * Replaces the list as given, with no null or empty check, and leaves the position unchanged.
     */
    fun updateDate(data: List<String>) {
        dataList = data
    }

    fun setOnMonthSelectedListener(onMonthSelectedListener: OnContentSelectedListener) {
        this.mOnMonthSelectedListener = onMonthSelectedListener
    }
}
