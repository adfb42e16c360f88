/*
 * Builds a horizontal row of star ImageViews from styled attributes; tapping a star fills every
 * star up to it and reports its 1-based position to the listener. The constructor creates the
 * stars through the starImageView getter. setStar repaints them, and setOnRationChangeListener
 * swaps in the callback.
 */
package com.zennomex.renmevik.passenger.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.passenger.R
import java.math.BigDecimal
import org.jetbrains.anko.px2dip

class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var starNumber: Int = 0 // 星星数量
    private var starHalfDrawable: Drawable? = null /// 半颗星的效果
    private var starEmptyDrawable: Drawable? = null // 空心星星Drawable
    private var starFillDrawable: Drawable? = null//实心星星Drawable
    private var startImageSize: Float = 0.0f // 星星大小
    private var onRatingChangeListener: OnRatingChangeListener? = null // 星星改变监听
    private var mClickable = true // 指示此星星是否可由用户选择
    private var spacing: Int = 0 // 像素间距

    init {
        this.orientation = HORIZONTAL
        // Values are read by raw index into R.styleable.RatingBar, so each index must match that
        // attribute's position in the styleable array.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyle, 0)
        startImageSize = a.getDimension(5, 20f)
        spacing = a.getDimensionPixelSize(6, 5)
        starNumber = a.getInteger(1, 5)
        starEmptyDrawable = a.getDrawable(2)
        starFillDrawable = a.getDrawable(3)
        // mClickable is read once here; clicks check it at tap time, so the stars never respond
        // while it is false.
        mClickable = a.getBoolean(0, true)
        a.getBoolean(0, true)

        for (i in 0 until starNumber) {
            // The getter builds a fresh ImageView on every access, so each loop pass adds a
            // distinct child sized by startImageSize.
            val imageView = starImageView
            imageView.onClick {
                if (mClickable) {
                    // The rating comes from the child's position at click time, e.g. tapping the
                    // third star gives setStar(3) and reports 3.
                    setStar(indexOfChild(imageView) + 1)
                    onRatingChangeListener?.onRatingChange(indexOfChild(imageView) + 1)
                }
            }
            addView(imageView)
        }
        // Recycle only after the loop, since the stars are built from fields read before it.
        a.recycle()
    }

    /**
     * 获取ImageView
     */
    private val starImageView: ImageView
        get() {
            val container = ImageView(context)
            //设置大小
            val lp = LinearLayout.LayoutParams(Math.round(startImageSize), Math.round(startImageSize))
            //设置距离
            lp.setMargins(0, 0, context.px2dip(spacing).toInt(), 0)
            container.apply {
                layoutParams = lp
                setImageDrawable(starEmptyDrawable)
                maxWidth = 10
                maxHeight = 10
            }
            return container
        }

    /**
     * 设置星星是否点亮
     */
    private fun setStar(value: Int) {
        // The value is capped at starNumber and negatives become zero, e.g. with 5 stars, 7 fills
        // all 5 and -1 fills none.
        val intValue: Int = if (value > starNumber) starNumber else value
        //半颗
        val needHalf = BigDecimal(starNumber.toString()).subtract(BigDecimal(value.toString())).toFloat()
        //小于0 即为 0
        val index = if (intValue < 0) 0 else intValue
        for (i in 0 until index) {
            (getChildAt(i) as ImageView).setImageDrawable(starFillDrawable)
        }
        if (needHalf > 0) {
            for (i in index until starNumber) {
                (getChildAt(i) as ImageView).setImageDrawable(starEmptyDrawable)
            }
        } else {
            for (i in index until starNumber) {
                (getChildAt(i) as ImageView).setImageDrawable(starEmptyDrawable)
            }
        }
    }

    /**
     * Wraps the lambda in an OnRatingChangeListener, replacing any earlier one; it fires only on
     * user taps, not on setStar.
     */
    fun setOnRationChangeListener(method: (rating: Int) -> Unit) {
        onRatingChangeListener = object : RatingBar.OnRatingChangeListener {
            override fun onRatingChange(rating: Int) {
                method(rating)
            }
        }
    }

    /**
     * 星星点击监听器
     */
    interface OnRatingChangeListener {
        fun onRatingChange(rating: Int)
    }
}
