/*
 * Exposes a View's layout width and height and its translationX as get and set pairs, so
 * ObjectAnimator can animate them by names such as width or translationX.
 */
package com.zennomex.renmevik.passenger.utils

import android.view.View

class ViewWrapper(val view: View) {

    fun getWidth(): Int {
        return view.layoutParams.width
    }


    fun setWidth(width: Int) {
        // -1000 is stored as -2, the value of WRAP_CONTENT, and requestLayout applies the change
        // on the next layout pass.
        if (width == -1000)
            view.layoutParams.width = -2
        else
            view.layoutParams.width = width
        view.requestLayout()
    }


    fun getHeight(): Int {
        return view.layoutParams.height
    }


    fun setHeight(height: Int) {
        if (height == -1000)
            view.layoutParams.height = -2
        else
            view.layoutParams.height = height
        view.requestLayout()
    }


    fun setBottom(height: Int) {

    }


    fun getTranslationX(): Float {
        return view.translationX
    }


    fun setTranslationX(translationX: Float) {
        view.translationX = translationX
    }
}
