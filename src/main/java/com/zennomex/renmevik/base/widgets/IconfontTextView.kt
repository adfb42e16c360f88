/*
 * A TextView that draws with the iconfont/iconfont.ttf asset font, loaded on first construction
 * and kept in a companion field so later instances reuse the same Typeface.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class IconfontTextView : TextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initFont()
    }

    private fun initFont() {

        // Checked without locking; once created, the cached font is never cleared.
        if (cacheTypeFace == null) {
            cacheTypeFace = Typeface.createFromAsset(context.assets,"iconfont/iconfont.ttf")
        }

        typeface = cacheTypeFace
    }

    companion object {
        var cacheTypeFace:Typeface? = null
    }
}
