/*
 * Builds a horizontal row of star ImageViews once, when the view is created, from styled
 * attributes with defaults. A tap on a star fills it and every star before it and reports the new
 * count, unless taps are turned off. setStar changes the filled count from code without calling
 * the listener.
 */
package com.zennomex.renmevik.park.manager.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zennomex.renmevik.park.manager.R

/**
 * Star rating as a row of star images (the passenger RatingBar's logic, with the rating settable
 * from outside and the taps switchable off for read-only rows).
 */
class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var starNumber: Int = 0
    private var starEmptyDrawable: Drawable? = null
    private var starFillDrawable: Drawable? = null
    private var startImageSize: Float = 0.0f
    private var onRatingChangeListener: ((rating: Int) -> Unit)? = null
    private var mClickable = true
    private var spacing: Int = 0

    init {
        this.orientation = HORIZONTAL
        // Same styleable as passenger's RatingBar: 0 clickable, 1 star count, 2 empty, 3 fill, 5 size, 6 spacing.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyle, 0)
        // Defaults are 20 dp stars with 5 dp gaps, e.g. 40 px and 10 px at density 2.
        startImageSize = a.getDimension(5, 20f * resources.displayMetrics.density)
        spacing = a.getDimensionPixelSize(6, (5 * resources.displayMetrics.density).toInt())
        // The star count is fixed here, since stars are created only in this block.
        starNumber = a.getInteger(1, 5)
        // A missing drawable attribute falls back to the module's own star images.
        starEmptyDrawable = a.getDrawable(2) ?: ContextCompat.getDrawable(context, R.drawable.park_star_empty)
        starFillDrawable = a.getDrawable(3) ?: ContextCompat.getDrawable(context, R.drawable.park_star_fill)
        mClickable = a.getBoolean(0, true)
        a.recycle()

        // Stars are made after every attribute is read, since each uses the size, spacing and
        // empty drawable.
        for (i in 0 until starNumber) {
            val imageView = ImageView(context)
            val lp = LinearLayout.LayoutParams(Math.round(startImageSize), Math.round(startImageSize))
            // Every star gets the gap on its right, the last one included.
            lp.setMargins(0, 0, spacing, 0)
            imageView.layoutParams = lp
            imageView.setImageDrawable(starEmptyDrawable)
            imageView.setOnClickListener {
                // The flag is read at tap time, so setRatingEnable also affects stars that already
                // exist.
                if (mClickable) {
                    // The tapped star at index 2 gives rating 3, filling stars 0 to 2.
                    setStar(indexOfChild(it) + 1)
                    onRatingChangeListener?.invoke(indexOfChild(it) + 1)
                }
            }
            addView(imageView)
        }
    }

    /**
     * Whether a tap changes the rating.
     */
    fun setRatingEnable(enable: Boolean) {
        mClickable = enable
    }

    /**
     * Fills the first value stars (clamped to 0..star count) and empties the rest.
     */
    fun setStar(value: Int) {
        // E.g. 7 with five stars fills all five, and -1 fills none.
        val index = Math.max(0, Math.min(value, starNumber))
        for (i in 0 until starNumber) {
            (getChildAt(i) as ImageView).setImageDrawable(if (i < index) starFillDrawable else starEmptyDrawable)
        }
    }

    /**
     * Called with the new rating on a user tap while taps are enabled.
     */
    fun setOnRationChangeListener(method: (rating: Int) -> Unit) {
        // Only taps reach this listener; setStar does not call it.
        onRatingChangeListener = method
    }
}
