/*
 * Draws a list as a vertical wheel whose whole state is one pixel offset, scrollOffsetY, where 0
 * centres item 0 and each item is one itemHeight further up. Drawing, touch and the Scroller all
 * read and write that offset. A drag moves it directly; on release a fling or short scroll starts
 * whose end lies on a whole item. computeScroll steps the Scroller each frame, and when it
 * finishes onScrollFinished turns the offset into currentPosition and reports a change.
 * setCurrentPosition reports at once and marks its own animation so its end is not reported again.
 */
package com.zennomex.renmevik.datepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

/**
 * A vertical wheel of items: five rows show, the middle one is the selection. It scrolls and flings
 * under the finger and settles on the nearest item; the change listener hears every new selection,
 * from the finger or from setCurrentPosition.
 */
open class WheelPicker<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The measured height is five rows, so two items show above and two below the selected
         * one.
         */
        private const val VISIBLE_ITEM_COUNT = 5
    }

    /** The items; a new list keeps the position when it still fits, else goes back to 0. */
    var dataList: List<T> = emptyList()
        set(value) {
            field = value
            // Position is reset before the offset is recomputed, so a shorter list moves the wheel
            // to item 0, e.g. position 7 and a new list of 5 items give position 0 and offset 0;
            // the listener is not called.
            if (currentPosition >= value.size) currentPosition = 0
            // Stopping a running scroll keeps its end from being snapped and reported against the
            // new list.
            scroller.forceFinished(true)
            scrollOffsetY = -currentPosition * itemHeight
            requestLayout()
            invalidate()
        }

    /** Sample text that sets the wheel's width. */
    var itemMaximumWidthText: String = ""
        set(value) {
            field = value
            requestLayout()
        }

    /** Index of the selected item. */
    var currentPosition = 0
        private set

    private var onWheelChangeListener: ((item: T, position: Int) -> Unit)? = null

    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    private val selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
    /**
     * Rows are 2.2 times the selected text size, e.g. 36 px text gives rows of 79 px after
     * truncation.
     */
    private val itemHeight = (selectedTextSize * 2.2f).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * The divider lines are one dp thick.
     */
    private val linePaint = Paint().apply { color = Color.LTGRAY; strokeWidth = resources.displayMetrics.density }

    /** 0 shows item 0 in the middle; item i is in the middle at -i * itemHeight. */
    private var scrollOffsetY = 0
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastTouchY = 0f
    /** A settling scroll started by setCurrentPosition: its end is not reported again. */
    private var programmaticScroll = false
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    fun setOnWheelChangeListener(listener: (item: T, position: Int) -> Unit) {
        onWheelChangeListener = listener
    }

    /**
     * Selects the item at position (clamped to the list) and reports it at once; smoothScroll
     * animates the wheel to it.
     */
    fun setCurrentPosition(position: Int, smoothScroll: Boolean) {
        // An empty list has no item to select, so the call is ignored.
        if (dataList.isEmpty()) return
        val target = position.coerceIn(0, dataList.size - 1)
        // Choosing the item already selected does nothing and does not call the listener.
        if (target == currentPosition) return
        scroller.forceFinished(true)
        currentPosition = target
        val finalY = -target * itemHeight
        // Before layout there is nothing on screen to animate, so the offset jumps straight to the
        // target.
        if (smoothScroll && isLaidOut) {
            // Tells onScrollFinished that this scroll's end was already reported here.
            programmaticScroll = true
            scroller.startScroll(0, scrollOffsetY, 0, finalY - scrollOffsetY)
        } else {
            scrollOffsetY = finalY
        }
        invalidate()
        // The listener hears the new item at once, before any animation reaches it.
        onWheelChangeListener?.invoke(dataList[target], target)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = selectedTextSize
        // Widths are taken at the larger selected size, so the widest text still fits when it sits
        // in the middle.
        var textWidth = paint.measureText(itemMaximumWidthText).toInt()
        for (item in dataList) {
            textWidth = Math.max(textWidth, paint.measureText(item.toString()).toInt())
        }
        val width = textWidth + paddingLeft + paddingRight
        // E.g. rows of 79 px give 395 px plus vertical padding.
        val height = itemHeight * VISIBLE_ITEM_COUNT + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        val centerX = width / 2f
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0f, centerY - itemHeight / 2f, width.toFloat(), centerY - itemHeight / 2f, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2f, width.toFloat(), centerY + itemHeight / 2f, linePaint)
        for (i in dataList.indices) {
            // An item is centred when the offset equals -i * itemHeight, e.g. offset -2 *
            // itemHeight puts item 2 at centreY.
            val itemCenter = centerY + i * itemHeight + scrollOffsetY
            // Items more than a row beyond either edge are skipped.
            if (itemCenter < -itemHeight || itemCenter > height + itemHeight) continue
            // The item within half a row of the centre is drawn large and black; while scrolling
            // this passes from item to item.
            val selected = Math.abs(itemCenter - centerY) < itemHeight / 2f
            paint.textSize = if (selected) selectedTextSize else textSize
            paint.color = if (selected) Color.BLACK else Color.GRAY
            // Ascent is negative, so subtracting half of descent plus ascent puts the text's
            // middle on itemCenter.
            val baseline = itemCenter - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(dataList[i].toString(), centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false for the down event of an empty wheel means the rest of that gesture is
        // not delivered here.
        if (dataList.isEmpty()) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                scroller.forceFinished(true)
                // A touch takes over from a programmatic scroll, so the end of the new scroll is
                // reported as usual.
                programmaticScroll = false
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The offset follows the finger pixel for pixel, clamped so the centre never
                // passes item 0 or the last item.
                scrollOffsetY = clampOffset(scrollOffsetY + (event.y - lastTouchY).toInt())
                lastTouchY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Velocity in pixels per second, capped at the system maximum fling speed.
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocity = velocityTracker?.yVelocity?.toInt() ?: 0
                // The tracker is released here, and the next gesture obtains a new one.
                velocityTracker?.recycle()
                velocityTracker = null
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling is bounded to the list, and its end is moved to the nearest whole
                    // item so it lands on a row.
                    scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0, minOffset(), 0)
                    scroller.finalY = snap(scroller.finalY)
                } else {
                    // A slow release glides to the nearest item, e.g. offset -100 with rows of 79
                    // px: 100 / 79 is about 1.27, which rounds to 1, so the wheel scrolls to -79.
                    scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY)
                }
                invalidate()
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.currY
            invalidate()
            // Snapping and reporting wait for the Scroller's last frame.
            if (scroller.isFinished) onScrollFinished()
        }
    }

    private fun onScrollFinished() {
        // Rounded to a whole item so the offset and the reported position agree.
        scrollOffsetY = snap(scrollOffsetY)
        if (programmaticScroll) {
            programmaticScroll = false
            return
        }
        // E.g. offset -158 with rows of 79 px gives position 2, clamped to the list.
        val position = (-scrollOffsetY / itemHeight).coerceIn(0, Math.max(0, dataList.size - 1))
        if (position != currentPosition && dataList.isNotEmpty()) {
            currentPosition = position
            onWheelChangeListener?.invoke(dataList[position], position)
        }
    }

    /**
     * Offset that centres the last item, e.g. 5 items with rows of 79 px give -316; an empty list
     * gives 0.
     */
    private fun minOffset() = -(dataList.size - 1).coerceAtLeast(0) * itemHeight

    private fun clampOffset(offset: Int) = offset.coerceIn(minOffset(), 0)

    private fun snap(offset: Int): Int {
        // The clamped offset is divided by the row height and rounded, so a wheel more than half a
        // row past an item moves on to the next.
        val position = Math.round(-clampOffset(offset).toFloat() / itemHeight)
        return -position * itemHeight
    }
}
