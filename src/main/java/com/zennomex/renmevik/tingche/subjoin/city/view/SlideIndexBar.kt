/*
 * Draws a vertical column of index labels, A to Z by default, and maps touches on it to a label.
 * onSizeChanged and setIndexItems split the kept height evenly into mItemHeight, and both onDraw
 * and onTouchEvent rely on that value. On down or move, the touched label is highlighted, shown in
 * the optional overlay TextView and passed to the listener, but only when the index changes. Up or
 * cancel clears the highlight and hides the overlay. setNavigationBarHeight feeds the height rule
 * in onSizeChanged.
 */
package com.zennomex.renmevik.tingche.subjoin.city.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.datepicker.R
import java.util.ArrayList

class SlideIndexBar @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val DEFAULT_INDEX_ITEMS = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    private var mTextSize: Int = 0
    private var mTextColor: Int = 0
    private var mTextTouchedColor: Int = 0
    // -1 means no label is highlighted; onDraw uses mTouchedPaint only for the label at this
    // index.
    private var mCurrentIndex = -1
    private val mTouchedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mItemHeight: Float = 0.0f
    private var mTopMargin: Float = 0.0f
    private val mIndexItem: MutableList<String>? = ArrayList()
    private var mOverlayTextView: TextView? = null

    // Zero until set, so by default only a height change of zero is followed exactly.
    private var navigationBarHeight = 0
    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    init {
        mIndexItem?.addAll(DEFAULT_INDEX_ITEMS)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideIndexBar, defStyle, 0)
        // The text size falls back to 0 and both colors fall back to black when the attributes are
        // absent.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.SlideIndexBar_cpIndexBarTextSize, 0)
        mTextColor = typedArray.getColor(R.styleable.SlideIndexBar_cpIndexBarNormalTextColor, ContextCompat.getColor(context, R.color.black))
        mTextTouchedColor = typedArray.getColor(R.styleable.SlideIndexBar_cpIndexBarSelectedTextColor, ContextCompat.getColor(context, R.color.black))

        mPaint.textSize = mTextSize.toFloat()
        mPaint.color = mTextColor

        mTouchedPaint.textSize = mTextSize.toFloat()
        mTouchedPaint.color = mTextTouchedColor
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = width

        // Follow the new height only when the change equals the navigation bar height; otherwise keep the larger one
        if (Math.abs(h - oldh) == navigationBarHeight) {
            this.mHeight = h
        } else {
            mHeight = Math.max(height, oldh)
        }

        // mTopMargin works out to about zero, because mItemHeight times the count equals mHeight.
        mItemHeight = mHeight / mIndexItem!!.size.toFloat()
        mTopMargin = (mHeight - mItemHeight * mIndexItem.size) / 2
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (mIndexItem == null) return
        var i = 0
        val length = mIndexItem.size
        while (i < length) {
            val index = mIndexItem[i]
            val fontMetrics = mPaint.fontMetrics

            // x centers the label horizontally; the y baseline puts the text's vertical center at
            // the middle of slot i.
            canvas?.drawText(index, (mWidth - mPaint.measureText(index)) / 2.toFloat(),
                    (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + mItemHeight / 2 + mItemHeight * i + mTopMargin,
                    if (i == mCurrentIndex) mTouchedPaint else mPaint)
            i++
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        performClick()
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val y = event.y
                val itemLength = mIndexItem!!.size

                // Example: height 520 with 26 labels gives 20 per slot, so y = 45 maps to index 2
                // ("C"); y outside the bar is clamped to the first or last label.
                var perTouchIndex = (y / mItemHeight).toInt()

                if (perTouchIndex < 0) {
                    perTouchIndex = 0
                } else if (perTouchIndex >= itemLength) {
                    perTouchIndex = itemLength - 1
                }

                // Without a listener, touches neither highlight a label nor show the overlay.
                if (listener != null && perTouchIndex in 0 until itemLength) {
                    if (perTouchIndex != mCurrentIndex) {
                        mCurrentIndex = perTouchIndex
                        mOverlayTextView?.run {
                            visibility = View.VISIBLE
                            text = mIndexItem[perTouchIndex]
                        }
                        listener!!.onIndexChange(mIndexItem[perTouchIndex], perTouchIndex)
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resetting to -1 makes the next touch on the same label count as a change again.
                mCurrentIndex = -1
                mOverlayTextView?.visibility = View.GONE
                invalidate()
            }
        }
        // Consuming every event keeps the move and up events coming after the down.
        return true
    }

    // Replaces the default A to Z list and recomputes the item height for the current height.
    fun setIndexItems(items: List<String>) {
        mIndexItem?.clear()
        mIndexItem?.addAll(items)
        // Before the first layout mHeight is 0, so slots stay 0 high until onSizeChanged
        // recomputes them.
        mItemHeight = mHeight / mIndexItem!!.size.toFloat()
        mTopMargin = (mHeight - mItemHeight * mIndexItem.size) / 2
        invalidate()
    }

    // Returns this so calls can be chained.
    fun setOverlayTextView(overlay: TextView): SlideIndexBar {
        this.mOverlayTextView = overlay
        return this
    }

    fun setOnIndexChangedListener(method: (tip: String, position: Int) -> Unit) {
        // Wraps the lambda and replaces any earlier listener.
        listener = object : OnIndexTouchedChangeListener {
            override fun onIndexChange(index: String, position: Int) {
                method(index, position)
            }
        }
    }

    interface OnIndexTouchedChangeListener {
        fun onIndexChange(index: String, position: Int)
    }

    private var listener: OnIndexTouchedChangeListener? = null
}
