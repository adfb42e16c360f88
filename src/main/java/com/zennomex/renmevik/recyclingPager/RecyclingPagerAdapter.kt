/*
 * Adds view recycling to a ViewPager adapter. destroyItem detaches a page's view and pushes it
 * onto one shared scrap list. instantiateItem pops the most recently scrapped view, or null, and
 * hands it to getView with the new position. Because every page shares that list, getView must
 * accept a convertView from any page.
 */
package com.zennomex.renmevik.recyclingPager

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * PagerAdapter that reuses the views of pages that left the pager, as a ListView adapter does:
 * subclasses only build or rebind a page view in getView.
 */
abstract class RecyclingPagerAdapter : PagerAdapter() {

    /** Views of removed pages, ready for reuse. */
    private val scrapViews = ArrayList<View>()

    /**
     * The view of the page at position; convertView is a removed page's view to rebind, or null.
     */
    abstract fun getView(position: Int, convertView: View?, container: ViewGroup): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val convertView = if (scrapViews.isEmpty()) null else scrapViews.removeAt(scrapViews.size - 1)
        val view = getView(position, convertView, container)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        container.removeView(view)
        scrapViews.add(view)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, so changed data shows at once.
     */
    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes the pager destroy and re-instantiate every page, which refills the
        // scrap list and lets the rebuilt pages reuse those views.
        return POSITION_NONE
    }
}
