/*
 * Sets a TextView's selected state and plays the given animation only when that state is true.
 */
package com.zennomex.renmevik.base.utils

import android.view.animation.Animation
import android.widget.TextView

object AnimatorUtils {
    fun selectImage(check:TextView,isChecked:Boolean,animation: Animation){
        check.isSelected=isChecked
        if(isChecked)
            check.startAnimation(animation)
    }
}
