/*
 * Hands out support-library interpolators and runs a scale pulse on a view. The object keeps the
 * running AnimatorSet in one shared field, so cancelAnimation stops whichever pulse was started
 * last. A new pulse replaces the stored reference; the earlier set is not cancelled by that.
 */
package com.zennomex.renmevik.base.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.support.v4.view.animation.FastOutLinearInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.View

/**
 * Material motion interpolators and the selection "pop" animation of list marks.
 */
object AnimationUtils {

    /** The scale animation running now, cancelled by cancelAnimation. */
    private var scaleAnimator: Animator? = null

    /**
     * For views coming in: fast start, slow end.
     */
    fun getLinearOutSlowInInterpolator(context: Context): TimeInterpolator {
        return LinearOutSlowInInterpolator()
    }

    /**
     * For views going out: slow start, fast end.
     */
    fun getFastOutLinearInInterpolator(context: Context): TimeInterpolator {
        return FastOutLinearInInterpolator()
    }

    /**
     * Grows the view to 1.2 times its size and back, in 300 ms.
     */
    fun startAnimationForScale(view: View, context: Context) {
        // Keyframes 1, 1.2, 1 end the view at its starting scale, with the peak halfway through
        // the interpolated fraction.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.duration = 300
        // The fast-start, slow-end curve applies across all 300 ms, so the view reaches its peak
        // quickly and settles back gently.
        set.interpolator = getLinearOutSlowInInterpolator(context)
        // Stored so a later cancelAnimation can reach it; being on an object, the reference is
        // shared by every caller and screen.
        scaleAnimator = set
        set.start()
    }

    /**
     * Stops the last scale animation, e.g. when its screen closes.
     */
    fun cancelAnimation() {
        // Cancel leaves the scale where it had got to; clearing the field makes a second call do
        // nothing.
        scaleAnimator?.cancel()
        scaleAnimator = null
    }
}
