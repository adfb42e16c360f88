/*
 * Builds colored SpannableStringBuilder values from plain strings. One method marks a prefix in
 * hint gray and a following range in the primary color. The other applies one chosen color to one
 * range. The class is a lazily created singleton behind a private constructor. All indices must
 * satisfy 0 ≤ start ≤ end ≤ length, otherwise setSpan throws.
 */
package com.zennomex.renmevik.base.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.getColorExt

class TextSpannableUtils {

    private constructor()

    fun styleUserService(context: Context, string: String, styleStart: Int, styleEnd: Int): SpannableStringBuilder {
        val spanStyle = SpannableStringBuilder(string)
        val textWall = ForegroundColorSpan(context.resources.getColor(R.color.common_text_hint_gray))
        val textUser = ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary))
        spanStyle.setSpan(textWall, 0, styleStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // For example, "Agree to Terms" with styleStart 9 and styleEnd 14 gives "Agree to " in
        // gray and "Terms" in the primary color. Because the span is inclusive at both ends, text
        // inserted at either edge also takes the primary color.
        spanStyle.setSpan(textUser, styleStart, styleEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanStyle
    }

    fun styleColor(context: Context, string: String, start: Int, end: Int, color: Int): SpannableStringBuilder {
        val spanStyle = SpannableStringBuilder(string)
        // The color parameter is resolved through getColorExt, and it is not applied as a raw ARGB
        // value.
        spanStyle.setSpan(ForegroundColorSpan(context.getColorExt(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStyle
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: TextSpannableUtils
                by lazy { TextSpannableUtils() }
    }

}
