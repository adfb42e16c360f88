/*
 * Callback pair: dimiss gets a position and a T value; locate takes nothing.
 */
package com.zennomex.renmevik.tingche.subjoin.city.inter

interface InnerListener<in T> {
    fun dimiss(position: Int, data: T)
    fun locate()
}
