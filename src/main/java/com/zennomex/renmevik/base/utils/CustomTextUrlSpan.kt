/*
 * Keeps URLSpan's link but sends clicks to an optional listener instead of opening the URL; with
 * no listener, a click does nothing.
 */
package com.zennomex.renmevik.base.utils

import android.text.style.URLSpan
import android.view.View

class CustomTextUrlSpan(url:String? ,private val urlSpanClickListener: OnCustomTextUrlSpanClickListener?) : URLSpan(url){

    override fun onClick(widget: View) {
        urlSpanClickListener?.onUrlSpanClick(this.url)
    }

    interface OnCustomTextUrlSpanClickListener {
        fun onUrlSpanClick(url:String?)
    }

}
