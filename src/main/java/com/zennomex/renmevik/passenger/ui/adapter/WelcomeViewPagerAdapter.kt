/*
 * Passes its PageViewItem<Int> to BaseRecyclingPagerAdapter unchanged and adds no behaviour of its
 * own.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import com.zennomex.renmevik.recyclingPager.base.BaseRecyclingPagerAdapter
import com.zennomex.renmevik.recyclingPager.listener.PageViewItem

class WelcomeViewPagerAdapter(item : PageViewItem<Int>): BaseRecyclingPagerAdapter<Int>(item) {
}
