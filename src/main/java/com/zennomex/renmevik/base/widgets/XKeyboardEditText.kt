package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Toast

class XKeyboardEditText @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Every touch is consumed and each tap shows a toast, so the default EditText touch handling never
    // runs.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            performClick()
            Toast.makeText(context, "触摸成功", Toast.LENGTH_LONG).show()
        }
        return true
    }
    // Overridden so the performClick call from onTouchEvent keeps click handling and accessibility
    // working.
    override fun performClick(): Boolean {
        return super.performClick()
    }
}
