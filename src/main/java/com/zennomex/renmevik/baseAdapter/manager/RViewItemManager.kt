/*
 * Holds the row styles of a multi-type adapter and answers two questions from the same ordered
 * scan: which view type a row has, and which style binds it. getRViewItem looks a style back up by
 * that view type.
 */
package com.zennomex.renmevik.baseAdapter.manager

import android.support.v4.util.SparseArrayCompat
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.RViewItem

/**
 * The row styles of an RViewAdapter: each style's view type is its registration index, and a row
 * takes the first style whose isItemView accepts it.
 */
class RViewItemManager<T> {

    private val styles = SparseArrayCompat<RViewItem<T>>()

    val itemViewStylesCount: Int
        get() = styles.size()

    fun addStyles(item: RViewItem<T>) {
        // The key is the current count, so styles get keys 0, 1, 2 in the order added; when
        // several accept a row, the one added first wins.
        styles.put(styles.size(), item)
    }

    fun getRViewItem(viewType: Int): RViewItem<T>? {
        return styles.get(viewType)
    }

    /**
     * View type of the row; a row that no style accepts is an error.
     */
    fun getItemViewType(entity: T, position: Int): Int {
        for (i in 0 until styles.size()) {
            if (styles.valueAt(i).isItemView(entity, position)) {
                return styles.keyAt(i)
            }
        }
        // Reached when no style accepts the row, including when no style was ever added.
        throw IllegalArgumentException("No RViewItem accepts the entity at position $position")
    }

    fun convert(holder: RViewHolder, entity: T, position: Int) {
        // The same first-match scan as getItemViewType, so a row is bound by the style that gave
        // its view type; if none matches, nothing is bound.
        for (i in 0 until styles.size()) {
            val item = styles.valueAt(i)
            if (item.isItemView(entity, position)) {
                item.convert(holder, entity, position)
                return
            }
        }
    }
}
