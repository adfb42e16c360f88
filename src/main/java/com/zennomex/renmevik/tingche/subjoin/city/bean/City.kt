/*
 * Holds one city list row and works out its section header from pinyin, while type selects the row
 * kind. Subclasses fix pinyin to a label so that their rows form their own section.
 */
package com.zennomex.renmevik.tingche.subjoin.city.bean

import android.text.TextUtils
import java.util.Locale
import java.util.regex.Pattern

open class City(
    val city: String?,
    val province:String?,
    val pinyin: String?,
    val code: String?,
    val tel:String,
    val type: Int = VIEW_TYPE_DEFAULT
) {
    companion object{
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_LOCATION = 10
        const val VIEW_TYPE_HISTORY = 11
        const val VIEW_TYPE_HOT = 12
    }


    /**
     * Empty or null pinyin gives "#". A leading letter gives that letter in upper case, so
     * "beijing" gives "B". A leading label character gives the first two characters, and anything
     * else gives "#".
     */
    fun getSection(): String {
        if (TextUtils.isEmpty(this.pinyin)) return "#"
        val substring = this.pinyin!!.substring(0, 1)
        return if (Pattern.compile("[a-zA-Z]").matcher(substring).matches())
            substring.uppercase(Locale.getDefault())
        else if (TextUtils.equals(substring, "定")
            || TextUtils.equals(substring, "热")
            || TextUtils.equals(substring, "历")
        )
            this.pinyin.substring(0, 2)
        else "#"
    }
}
