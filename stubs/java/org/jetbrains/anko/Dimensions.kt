// Stand-in for Anko (org.jetbrains.anko): pixels to density-independent and scaled pixels.
package org.jetbrains.anko

import android.content.Context
import android.view.View

fun Context.px2dip(px: Int): Float = px.toFloat() / resources.displayMetrics.density

@Suppress("DEPRECATION")
fun Context.px2sp(px: Int): Float = px.toFloat() / resources.displayMetrics.scaledDensity

fun View.px2dip(px: Int): Float = context.px2dip(px)

fun View.px2sp(px: Int): Float = context.px2sp(px)
