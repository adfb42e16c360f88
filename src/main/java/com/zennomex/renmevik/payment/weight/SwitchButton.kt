/*
 * A custom View holding one boolean that it flips on click and draws from. toggle() is the user
 * path and reports the new value to the listener; setToggleOn redraws without reporting. onMeasure
 * asks for 50 by 28 dp, and onDraw sizes the track and knob to whatever it is given.
 */
package com.zennomex.renmevik.payment.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * On/off toggle drawn as a rounded track with a round knob. A tap flips it and tells the listener
 * set with setOnToggleChanged.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Current state; true = on. */
    var isToggleOn: Boolean = false
        private set

    private var onToggleChanged: ((Boolean) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val density = context.resources.displayMetrics.density

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    fun setOnToggleChanged(listener: (on: Boolean) -> Unit) {
        onToggleChanged = listener
    }

    /** Flips the state and tells the listener. */
    fun toggle() {
        // The state changes before the listener runs, so the listener reads the new value and can
        // call setToggleOn without it being overwritten afterwards.
        isToggleOn = !isToggleOn
        invalidate()
        onToggleChanged?.invoke(isToggleOn)
    }

    /** Sets the state without telling the listener (e.g. when showing a stored value). */
    fun setToggleOn(on: Boolean) {
        isToggleOn = on
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize((50 * density).toInt(), widthMeasureSpec)
        val h = resolveSize((28 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        rect.set(0f, 0f, w, h)
        paint.color = if (isToggleOn) Color.parseColor("#4CAF50") else Color.parseColor("#BDBDBD")
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // Knob radius is half the height less 2 dp. At 28 dp and density 2 (56 px) the radius is
        // 24 px, and the centre sits 28 px from the left when off or at width minus 28 px when on.
        val r = h / 2 - 2 * density
        val cx = if (isToggleOn) w - h / 2 else h / 2
        canvas.drawCircle(cx, h / 2, r, paint)
    }
}
