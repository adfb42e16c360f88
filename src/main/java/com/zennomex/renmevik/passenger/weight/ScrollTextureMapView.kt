/*
 * Wraps an AMap TextureMapView so that, during a touch, a bound NestedScrollView is told not to
 * intercept, letting map gestures reach the map instead of scrolling the page.
 */
package com.zennomex.renmevik.passenger.weight

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.MotionEvent
import com.amap.api.maps.TextureMapView

class ScrollTextureMapView @JvmOverloads constructor(context: Context
                                                     , attributeSet: AttributeSet? = null
                                                     , i: Int = 0)
    : TextureMapView(context, attributeSet, i) {

    private var scrollView: NestedScrollView? = null

    /**
     * Must be bound before touches arrive; until then scrollView is null and no request is sent.
     */
    fun bindScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_UP hands interception back to the scroll view; every other action, including
        // DOWN and MOVE, blocks it.
        if (ev?.action == MotionEvent.ACTION_UP) {
            scrollView?.requestDisallowInterceptTouchEvent(false)
        } else {
            scrollView?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false keeps the map from intercepting its own children's touches.
        return false
    }
}
