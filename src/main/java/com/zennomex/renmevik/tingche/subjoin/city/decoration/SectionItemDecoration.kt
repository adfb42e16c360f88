/*
 * Draws section headers into space it reserves itself. getItemOffsets adds sectionHeight above
 * every row whose section differs from the row before. onDraw paints a header into that gap
 * beneath the rows, and onDrawOver paints the first visible row's header over the top of the list.
 * All three go through isSectionStart and drawHeader, which share the paints and the reused bounds
 * rect.
 */
package com.zennomex.renmevik.tingche.subjoin.city.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.city.bean.City

/**
 * Section headers of the picker list ("A", "B", ...): a header above the first row of each
 * section, and the current section's header kept at the top while scrolling.
 * It reads the same list object the adapter shows, so later changes to it are seen.
 */
class SectionItemDecoration(context: Context, private val data: MutableList<City>) : RecyclerView.ItemDecoration() {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sectionHeight: Int
    private val textPadding: Int
    private val bounds = Rect()

    init {
        val metrics = context.resources.displayMetrics
        bgPaint.color = ContextCompat.getColor(context, R.color.subjoin_section_bg)
        textPaint.color = ContextCompat.getColor(context, R.color.subjoin_index_normal)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)
        // Sizes are fixed in pixels once: 28 dp is 56 px at density 2, and the 14 sp text also
        // follows the user's font scale.
        sectionHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, metrics).toInt()
        textPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_16_dp)
    }

    private fun isSectionStart(position: Int): Boolean {
        // Positions outside the list, negative or past its end after items were removed, are never
        // section starts, so no data lookup can go out of range.
        if (position < 0 || position >= data.size) return false
        return position == 0 || data[position].getSection() != data[position - 1].getSection()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, if (isSectionStart(position)) sectionHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (isSectionStart(position)) {
                // The header fills the offset reserved above the child and ends at the child's top
                // edge minus any top margin.
                val bottom = child.top - params.topMargin
                drawHeader(c, left, bottom - sectionHeight, right, bottom, data[position].getSection())
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0 || data.isEmpty()) return
        // The first child gives the section of the row at the top, so its header covers the band
        // below the top padding even in the middle of a section.
        val position = (parent.getChildAt(0).layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (position < 0 || position >= data.size) return
        drawHeader(c, parent.paddingLeft, parent.paddingTop, parent.width - parent.paddingRight,
                parent.paddingTop + sectionHeight, data[position].getSection())
    }

    private fun drawHeader(c: Canvas, left: Int, top: Int, right: Int, bottom: Int, section: String) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), bgPaint)
        textPaint.getTextBounds(section, 0, section.length, bounds)
        // The baseline is the vertical middle plus half the text height; for top 0, bottom 56 and
        // text 20 px tall it is 38.
        c.drawText(section, (left + textPadding).toFloat(),
                (top + (bottom - top) / 2 + bounds.height() / 2).toFloat(), textPaint)
    }
}
