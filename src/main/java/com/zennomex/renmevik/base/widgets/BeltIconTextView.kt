/*
 * Builds, in code, a vertical centred stack of two text views: an IconfontTextView for the glyph
 * and a plain TextView for the title, each with a fixed size and colour. Callers fill them through
 * setIconText and setTitleText. The only value taken from the layout for the stack's content is
 * the content description, which becomes the first title.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A clickable entry of an icon-font glyph above a title. The title starts as the view's content
 * description (layouts name the entry there) until setTitleText sets it.
 */
class BeltIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = IconfontTextView(context)
    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Clickable, so taps on either line reach this view's click listener.
        isClickable = true
        iconView.gravity = Gravity.CENTER
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        iconView.setTextColor(0xFF1E88E5.toInt())
        titleView.gravity = Gravity.CENTER
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        titleView.setTextColor(0xFF333333.toInt())
        // The View constructor has already read contentDescription from the layout attributes by
        // the time this runs. The title therefore starts as that text, or as empty when none is
        // given.
        titleView.text = contentDescription ?: ""
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    fun setIconText(icon: String) {
        iconView.text = icon
    }
}
