/*
 * Resizes parts of a TextView's current text in place. One method gives a leading part smallSize
 * and the rest bigSize. The other gives all but a trailing part bigSize and that tail smallSize.
 * Sizes pass through AndroidUtils.dip2Px, because AbsoluteSizeSpan(int) expects pixels. The text
 * is rebuilt from toString(), so any existing spans on it are discarded.
 */
package com.zennomex.renmevik.base.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

class TextViewUtils private constructor(){

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: TextViewUtils
                by lazy { TextViewUtils() }
    }

    /**
     * For example, "¥128" with startLength 1 makes "¥" small and "128" big. startLength must lie
     * within 0..length, or setSpan throws.
     */
    fun spannableTextSmallToBig(mContext: Context,text: TextView,startLength:Int,smallSize:Int,bigSize:Int){
        val string1 = text.text.toString()
        val wordSpan = SpannableString(string1)
        wordSpan.setSpan(
            AbsoluteSizeSpan(AndroidUtils.dip2Px(mContext, smallSize).toInt()), 0, startLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span is inclusive at its start, so text inserted at startLength joins the big part.
        wordSpan.setSpan(
            AbsoluteSizeSpan(AndroidUtils.dip2Px(mContext, bigSize).toInt()), startLength, string1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.text  = wordSpan
    }

    fun spannableTextBigToSmall(mContext: Context,text: TextView,lastLength:Int,bigSize:Int,smallSize:Int){
        val string1 = text.text.toString()
        // Empty text returns early, leaving the view untouched.
        if (string1.isEmpty())return
        val wordSpan = SpannableString(string1)
        // For example, "128元" with lastLength 1 makes "128" (indices 0..3) big and "元" small. A
        // lastLength greater than the length gives a negative start index, and setSpan throws.
        wordSpan.setSpan(
            AbsoluteSizeSpan(AndroidUtils.dip2Px(mContext, bigSize).toInt()), 0, string1.length - lastLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        wordSpan.setSpan(
            AbsoluteSizeSpan(AndroidUtils.dip2Px(mContext, smallSize).toInt()), string1.length - lastLength, string1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.text  = wordSpan
    }
}
