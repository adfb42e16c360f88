/*
 * Provides an on-screen numeric keypad for password entry and forwards each key press to one
 * registered InputReceiver. Inflating view_password_input into this FrameLayout and wiring the
 * listeners both happen at construction, so every looked-up id must exist in that layout. The
 * digit keys and the delete key go through onClick. The hide area only sets this view to GONE and
 * does not notify the receiver.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennomex.renmevik.base.R

class PwdInputMethodView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnClickListener {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_password_input, this)

        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_1).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_2).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_3).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_4).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_5).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_6).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_7).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_8).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_9).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_0).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_del).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_hide).setOnClickListener {
            visibility = View.GONE
        }
    }

    // Each key's tag holds the value passed to the receiver
    override fun onClick(v: View) {
        // The cast needs a String tag on every wired key, because a null or non-String tag throws
        // here.
        val num = v.tag as String
        // If no receiver has been set, the press is dropped.
        inputReceiver?.receive(num)
    }

    private var inputReceiver: InputReceiver? = null

    /**
     * This replaces any earlier receiver, since only one is kept.
     */
    fun setInputReceiver(inputReceiver: InputReceiver) {
        this.inputReceiver = inputReceiver
    }

    interface InputReceiver {
        fun receive(num: String)
    }

}
