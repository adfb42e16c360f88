/*
 * Converts between packed color ints and RGB parts and judges whether an RGB color is dark.
 */
package com.zennomex.renmevik.base.utils

import android.graphics.Color

class ColorUtils {
    fun rgbToColor(r: Int, g: Int, b: Int): Int {
        return Color.rgb(r, g, b)
    }

    fun colorToRGB(color: Int): IntArray {
        // Alpha is masked off: 0xFF336699 gives r 51, g 102, b 153.
        val r = (0xFF0000 and color) shr 16 //获取RGB中的R
        val g = (0x00FF00 and color) shr 8  //获取RGB中的G
        val b = 0x0000FF and color       //获取RGB中的B
        return intArrayOf(r, g, b)
    }

    fun isDark(r:Int,g:Int,b:Int):Boolean{
        val grayLevel = r * 0.299 + g * 0.578 + b * 0.114
        return grayLevel < 192
    }
}
