/*
 * No-op ItemListener, open so subclasses override only the click callback they need.
 */
package com.zennomex.renmevik.baseAdapter.listener

import android.view.View

open class DefaultItemListener<T> :ItemListener<T> {
    override fun onItemClick(view: View, entity: T, position: Int) {

    }

    override fun onItemLongClick(view: View, entity: T, position: Int) {

    }


}
