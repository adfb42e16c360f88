/*
 * Item decoration that reserves space after list items and paints a divider into that space. Both
 * public constructors end in the private one, which keeps either a drawable or a fill paint, and
 * draw paints with whichever is set. getItemOffsets and onDraw both ask hasDivider, so the
 * reserved gap and the painted divider always agree. onDraw puts each divider just past the
 * child's margin and stretches it across the list's padded width or height.
 */
package com.zennomex.renmevik.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Divider after each item of a linear list: a drawable, or a line of a given colour and thickness
 * (px). VERTICAL lists get horizontal lines under the items, HORIZONTAL lists vertical lines on
 * their right. With showLast false the last item gets none.
 */
class RecyclerViewDivider private constructor(
    private val orientation: Int,
    private val divider: Drawable?,
    private val dividerHeight: Int,
    private val paint: Paint?,
    private val showLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Divider drawn with the drawable (or colour) resource drawableId.
     */
    @JvmOverloads
    constructor(context: Context, orientation: Int, drawableId: Int, showLast: Boolean = true) : this(
        orientation,
        ContextCompat.getDrawable(context, drawableId),
        ContextCompat.getDrawable(context, drawableId)?.let {
            // Thickness is the drawable's size along the list's axis: its height in a vertical
            // list, its width otherwise. A size of 0 or less, such as the -1 a colour drawable
            // reports, falls back to 1px, and so does a missing drawable.
            val size = if (orientation == LinearLayoutManager.VERTICAL) it.intrinsicHeight else it.intrinsicWidth
            if (size > 0) size else 1
        } ?: 1,
        null,
        showLast
    )

    /**
     * Divider of dividerHeight px in dividerColor (a colour value, not a resource id).
     */
    @JvmOverloads
    constructor(context: Context, orientation: Int, dividerHeight: Int, dividerColor: Int, showLast: Boolean = true) : this(
        orientation,
        null,
        dividerHeight,
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dividerColor
            style = Paint.Style.FILL
        },
        showLast
    )

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        // When showLast is set, every item qualifies and the adapter is never consulted.
        if (showLast) return true
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Only items before the last one get a divider. With 3 items, positions 0 and 1 qualify
        // and 2 does not. A view being removed (NO_POSITION) or a list with no adapter (count 0)
        // gets none.
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts below the child's bottom margin, inside the gap that
                // getItemOffsets reserved.
                val top = child.bottom + params.bottomMargin
                draw(c, parent.paddingLeft, top, parent.width - parent.paddingRight, top + dividerHeight)
            } else {
                val left = child.right + params.rightMargin
                draw(c, left, parent.paddingTop, left + dividerHeight, parent.height - parent.paddingBottom)
            }
        }
    }

    private fun draw(c: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        if (divider != null) {
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        paint?.let { c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it) }
    }
}
