/*
 * Receives taps and long presses on an adapter row, each with the row's view, entity and position.
 */
package com.zennomex.renmevik.baseAdapter.listener

import android.view.View

/**
 * Row clicks of an RViewAdapter.
 */
interface ItemListener<T> {

    fun onItemClick(view: View, entity: T, position: Int)

    fun onItemLongClick(view: View, entity: T, position: Int)
}
