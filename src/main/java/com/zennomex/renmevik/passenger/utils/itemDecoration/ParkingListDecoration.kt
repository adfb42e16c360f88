/*
 * Adds a top inset of space to each row whose adapter position is above 0. For example, with space
 * 20, row 0 gets 0 and row 3 gets 20. A view with no adapter position (-1) also gets 0.
 */
package com.zennomex.renmevik.passenger.utils.itemDecoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Parking/hotel/scenic lists: a gap of space px above every row but the first.
 */
class ParkingListDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (position > 0) space else 0, 0, 0)
    }
}
