/*
 * RecyclerView calls getItemOffsets for each item during layout, and the insets written to outRect
 * become that item's margins.
 */
package com.zennomex.renmevik.base.utils

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Card list spacing: every item keeps side px to the left, right and above it; the last item keeps
 * bottom px below it, so it can scroll clear of the list's end.
 */
open class MyRecyclerDecoration(private val side: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An adapter that is not yet set counts as zero items.
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, side 8 and bottom 40, positions 0 to 3 get left 8, top 8, right 8, bottom
        // 0, and position 4 gets bottom 40.
        outRect.set(side, side, side, if (position == count - 1) bottom else 0)
    }
}
