/*
 * Holds a no-op implementation of Transition.TransitionListener. Callers extend it and override
 * only the callbacks they care about, instead of implementing all five.
 */
package com.zennomex.renmevik.base.utils

import android.annotation.TargetApi
import android.os.Build
import android.transition.Transition

/**
 * Helpers for window transitions.
 */
object TransitionUtils {

    /**
     * A transition listener whose callbacks do nothing: subclasses override only what they need.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    open class TransitionListenerAdapter : Transition.TransitionListener {
        /**
         * Every callback is empty, so any event that is not overridden is ignored.
         */
        override fun onTransitionStart(transition: Transition) {}
        override fun onTransitionEnd(transition: Transition) {}
        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }
}
