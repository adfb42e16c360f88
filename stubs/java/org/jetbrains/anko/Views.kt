// Stand-in for Anko (org.jetbrains.anko): typed view lookup and the text colour property.
package org.jetbrains.anko

import android.support.annotation.IdRes
import android.view.View
import android.widget.TextView

/** The descendant with this id; throws when there is none. */
inline fun <reified T : View> View.find(@IdRes id: Int): T =
    findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id in $this")

/**
 * Reading works here and gives currentTextColor; Anko's getter throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
