/*
 * Spaces grid RecyclerView cells evenly, leaving no gap at the outer left, right or top edges.
 */
package com.zennomex.renmevik.utils

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class GridItemDecoration(val spanCount: Int, private val spaceVertical: Int, private val spaceHorizontal: Int) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, space: Int) : this(spanCount, space, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) //item position
        val column = position % spanCount; //item column
        outRect.left = spaceHorizontal * column / spanCount;
        // With 3 columns and space 30, the left/right offsets are 0/20, 10/10 and 20/0, so each
        // gap between cells is 30.
        outRect.right = spaceHorizontal - (column + 1) * spaceHorizontal / spanCount;
        // Only rows after the first get a top gap.
        if (position >= spanCount) {
            outRect.top = spaceVertical; //item top
        }
    }
}
