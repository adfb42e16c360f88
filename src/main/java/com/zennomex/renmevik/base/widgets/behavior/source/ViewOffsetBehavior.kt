/*
 * Lets a CoordinatorLayout child be shifted by a top and a left offset that survive relayout.
 * onLayoutChild lets the parent, or a subclass's layoutChild, place the child and records that
 * position as the base, then reapplies the stored offsets. The setters update an offset and move
 * the child at once. The offsets are relative to the laid-out position, not absolute coordinates.
 */
package com.zennomex.renmevik.base.widgets.behavior.source

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View

/**
 * A behavior that lays the child out as the CoordinatorLayout would (layoutChild, which subclasses
 * extend) and then keeps a top/left offset on it across layouts.
 */
open class ViewOffsetBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    /**
     * The position the layout pass gave the child, before any offset is applied.
     */
    private var layoutTop = 0
    private var layoutLeft = 0
    /**
     * The offsets requested through the setters; they are kept across layouts.
     */
    private var offsetTop = 0
    private var offsetLeft = 0

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        layoutChild(parent, child, layoutDirection)
        // The base is recorded after layout and before the offsets, so a later layout that moves
        // the child rebases the offset onto the new position.
        layoutTop = child.top
        layoutLeft = child.left
        applyOffsets(child)
        // Returning true tells CoordinatorLayout that the child is already laid out, so it does
        // not lay it out again.
        return true
    }

    /**
     * Lays the child out with the parent's default rules.
     */
    protected open fun layoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int) {
        parent.onLayoutChild(child, layoutDirection)
    }

    /**
     * Moves the child so that its top is offset from its laid-out top; true when it moved.
     */
    open fun setTopAndBottomOffset(child: V, offset: Int): Boolean {
        // An unchanged offset does no work and returns false, so callers can tell whether the
        // child moved.
        if (offsetTop != offset) {
            offsetTop = offset
            applyOffsets(child)
            return true
        }
        return false
    }

    open fun setLeftAndRightOffset(child: V, offset: Int): Boolean {
        if (offsetLeft != offset) {
            offsetLeft = offset
            applyOffsets(child)
            return true
        }
        return false
    }

    open fun getTopAndBottomOffset(): Int = offsetTop

    open fun getLeftAndRightOffset(): Int = offsetLeft

    private fun applyOffsets(child: V) {
        // Moves the child by the difference between the wanted offset and its current one, so
        // calling this twice changes nothing. For example, a child laid out at top 100, now at
        // 120, with offsetTop 50, moves down 30 to 150.
        ViewCompat.offsetTopAndBottom(child, offsetTop - (child.top - layoutTop))
        ViewCompat.offsetLeftAndRight(child, offsetLeft - (child.left - layoutLeft))
    }
}
