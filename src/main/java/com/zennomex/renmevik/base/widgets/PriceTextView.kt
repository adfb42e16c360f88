/*
 * Shows a price in a TextView and keeps its text starting with the "¥" sign, optionally drawing
 * that sign at its own pixel size. The three-argument constructor reads priceSize into iconSize,
 * puts in "¥ 0" when there is no text, and prefixes the sign when it is missing. setPrice applies
 * the same steps to later values. Both paths then call spannableTextSmallToBig whenever iconSize
 * is not -1.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.TextView
import com.zennomex.renmevik.base.R

class PriceTextView : TextView {

    private val defaultText = "¥ 0"
    private var iconSize = 24

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView, defStyleAttr, 0)
        // If priceSize is absent this is -1, which replaces the 24 above and turns the sign sizing
        // off.
        iconSize = array.getDimensionPixelSize(R.styleable.PriceTextView_priceSize, -1)
        array.recycle()

        if (text.isEmpty()) {
            text = defaultText
        }
        if (!text.toString().startsWith("¥")) {
            // The prefix has no space, so "12" becomes "¥12", while setPrice inserts a space.
            text = "¥$text"
        }
        if (iconSize != -1) {
            spannableTextSmallToBig()
        }
    }

    // Renders the leading currency sign at its own size
    private fun spannableTextSmallToBig() {
        val str = text.toString()
        val ss = SpannableString(str)

        var iconTextSize = AbsoluteSizeSpan(iconSize, false)
        // Covers only index 0, the "¥" the steps above guarantee is there; the size is in px, as
        // read from priceSize.
        ss.setSpan(iconTextSize, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text = ss
    }

    /**
     * JvmName gives Java the priceValue accessors, so the property's setter does not clash with
     * the explicit setPrice(String?).
     */
    @get:JvmName("priceValue")
    @set:JvmName("priceValue")
    var price: String?
        get() = text.toString()
        set(value) = setPrice(value)

    public fun setPrice(price: String?) {
        // null falls back to "¥ 0", which already starts with the sign, so the prefix step below
        // leaves it unchanged.
        if (price == null) {
            text = defaultText
        } else {
            text = price
        }

        if (!text.toString().startsWith("¥")) {
            // For example, "12" becomes "¥ 12", and the span still covers only index 0, the sign.
            text = "¥ $price"
        }
        if (iconSize != -1) {
            spannableTextSmallToBig()
        }
    }
}
