/*
 * Animates a view's alpha, vertical offset or any named float property with ObjectAnimator, and
 * switches its visibility so it is shown when an entrance starts and removed from layout when an
 * exit ends. Each helper builds a new animator, sets a duration of 200 ms unless one is given, and
 * starts it at once. The attached listener subclasses the empty MyDefaultAnimatorListener and
 * overrides only the callbacks it needs. The calls share no state.
 */
package com.zennomex.renmevik.base.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object ViewAnimatorUtils {


    fun alphaForGone(view: View) {
        // With one value, ObjectAnimator starts from the current alpha, so a view at 0.5 fades
        // from 0.5 to 0.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f)
        animator.duration = 200
        animator.addListener(object : MyDefaultAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                // onAnimationEnd also fires after a cancel, so the view is hidden even if the fade
                // is interrupted.
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    fun alphaForVisible(view: View, duration: Long = 200) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f)
        animator.duration = duration

        animator.addListener(object : MyDefaultAnimatorListener() {
            override fun onAnimationStart(animation: Animator?) {
                view.visibility = View.VISIBLE
            }
        })
        animator.start()
    }

    fun transformForVisible(view: View, translation: Float, duration: Long = 200) {
        // Jumps to the offset first, then slides back; with translation 300 the view starts 300 px
        // below its laid-out place and moves up to it.
        view.translationY = translation
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f)
        animator.duration = duration

        animator.addListener(object : MyDefaultAnimatorListener() {
            override fun onAnimationStart(animation: Animator?) {
                view.visibility = View.VISIBLE
            }
        })
        animator.start()
    }

    fun transformForGone(view: View, translation: Float, duration: Long = 200, method: () -> Unit) {
        // Resets to 0 so the slide always starts from the resting position; translationY stays at
        // translation after the end.
        view.translationY = 0f
        val animator = ObjectAnimator.ofFloat(view, "translationY", translation)
        animator.duration = duration

        animator.addListener(object : MyDefaultAnimatorListener() {
            override fun onAnimationStart(animation: Animator?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                view.visibility = View.GONE
                // The callback runs only after the view is already GONE.
                method()
            }
        })
        animator.start()
    }


    fun animForGone(view: View, propertyName: String) {
        // propertyName must name a float property the view can set, such as "scaleX".
        val animator = ObjectAnimator.ofFloat(view, propertyName, 0f)
        animator.duration = 200
        animator.addListener(object : MyDefaultAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    fun animForVisible(view: View, propertyName: String, duration: Long = 200) {
        val animator = ObjectAnimator.ofFloat(view, propertyName, 1f)
        animator.duration = duration

        animator.addListener(object : MyDefaultAnimatorListener() {
            override fun onAnimationStart(animation: Animator?) {
                view.visibility = View.VISIBLE
            }
        })
        animator.start()
    }

    /**
     * 动画事件侦听器的空实现，方便使用
     */
    open class MyDefaultAnimatorListener() : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }

    }

}
