/*
 * Supplies BaseRecyclingPagerAdapter with a page layout and binds each item into its holder.
 */
package com.zennomex.renmevik.recyclingPager.listener

import com.zennomex.renmevik.recyclingPager.holder.PageViewHolder

interface PageViewItem<T> {

    fun layoutId(): Int

    fun openClick(): Boolean

    fun convert(position: Int, get: T, pageViewHolder: PageViewHolder)
}
