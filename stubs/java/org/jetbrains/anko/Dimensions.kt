// Stand-in for Anko (org.jetbrains.anko): density-independent pixels to pixels and back, and pixels to scaled pixels.
package org.jetbrains.anko

import android.content.Context
import android.view.View

fun Context.px2dip(px: Int): Float = px.toFloat() / resources.displayMetrics.density

@Suppress("DEPRECATION")
fun Context.px2sp(px: Int): Float = px.toFloat() / resources.displayMetrics.scaledDensity

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.px2dip(px: Int): Float = context.px2dip(px)

fun View.px2sp(px: Int): Float = context.px2sp(px)
