/*
 * Picker callbacks: onPick gets a position and its City; onLocate and cancel take nothing.
 */
package com.zennomex.renmevik.tingche.subjoin.city.inter

import com.zennomex.renmevik.tingche.subjoin.city.bean.City

interface OnPickListener {
    fun onLocate()
    fun onPick(position: Int, data: City)
    fun cancel()
}
