/*
 * Animates view properties through ViewWrapper, whose get and set methods let ObjectAnimator
 * change layout width, height or translation by property name. It also runs a bare int
 * ValueAnimator whose values go to a callback.
 */
package com.zennomex.renmevik.passenger.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class MyAnimatoionUtils{

    companion object {
        val instance: MyAnimatoionUtils by lazy { MyAnimatoionUtils() }

    }

    /**
     * Uses 200 ms and makes the view visible at the start. When the target value is 0, the view
     * becomes GONE at the end, so collapsing to 0 hides it.
     */
    fun showExpandView(view: View, po: String, value: Int) {
        val animation = ObjectAnimator.ofInt(ViewWrapper(view), po, value).setDuration(200)
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }
            override fun onAnimationEnd(animation: Animator?) {
                if (value == 0)
                    view.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator?) {
            }
            override fun onAnimationStart(animation: Animator?) {
                view.visibility = View.VISIBLE
            }
        })
        animation.start()
    }

    /**
     * Uses 300 ms and leaves visibility alone; any showing or hiding has to come from the given
     * listener.
     */
    fun showExpandView(view: View, po: String, value: Int, animatorListener: Animator.AnimatorListener?) {
        val animation = ObjectAnimator.ofInt(ViewWrapper(view), po, value).setDuration(300)
        if (animatorListener != null) {
            animation.addListener(animatorListener)
        }
        animation.start()
    }

    /**
     *  值动画
     */
    fun showValue(value: Int, listener: Animator.AnimatorListener, method: (Int) -> Unit) {
        val animation = ValueAnimator.ofInt(value).setDuration(300)
        animation.addUpdateListener {
            method(it.animatedValue as Int)
        }
        animation.addListener(listener)
        animation.start()
    }
}
