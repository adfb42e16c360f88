/*
 * An item style: its layout, its binding, which entities it matches, and whether clicks are
 * enabled.
 */
package com.zennomex.renmevik.baseAdapter.listener

import com.zennomex.renmevik.baseAdapter.holder.RViewHolder

interface RViewItem<T> {

    fun getItemLayout(): Int

    fun convert(holder: RViewHolder, entity: T, position: Int)


    fun isItemView(entity: T, position: Int): Boolean

    fun openClick(): Boolean
}
