/*
 * An open base class whose five callbacks do nothing and accept a null transition, limited by
 * @TargetApi to KITKAT and later, where android.transition exists.
 */
package com.zennomex.renmevik.tingche.subjoin.bigImg.utils

import android.annotation.TargetApi
import android.os.Build
import android.transition.Transition

/**
 * Transition listener with empty callbacks, so a user overrides only the ones it needs.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
open class SimpleTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition?) {}

    override fun onTransitionEnd(transition: Transition?) {}

    override fun onTransitionCancel(transition: Transition?) {}

    override fun onTransitionPause(transition: Transition?) {}

    override fun onTransitionResume(transition: Transition?) {}
}
