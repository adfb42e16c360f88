/*
 * Replaces the content of each existing tab with an inflated custom layout whose TextView shows a
 * title, and keeps that TextView's selected state in step with tab selection. getCustomView does
 * the per-tab setup and then registers the listener from initEvent. Tabs must already exist, since
 * getTabAt returns null for an index with no tab and that index is then skipped.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.base.R
import org.jetbrains.anko.find

class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    /**
     * Selection changes only toggle isSelected on the tab_text view, so any visual difference
     * depends on the selected state its layout defines.
     */
    private fun initEvent() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                val view = tab?.customView?.find<TextView>(R.id.tab_text)
                view?.isSelected = true
            }

            override fun onTabReselected(tab: Tab?) {
            }

            override fun onTabUnselected(tab: Tab?) {
                val view = tab?.customView?.find<TextView>(R.id.tab_text)
                view?.isSelected = false
            }

        })
    }

    fun getCustomView(titles: MutableList<String>) {
        for (index in 0 until titles.size) {
            val tabAt = getTabAt(index)
            tabAt?.setCustomView(R.layout.layout_custom_tab_item)
            val view = tabAt?.customView?.find<TextView>(R.id.tab_text)
            val lines = tabAt?.customView?.find<View>(R.id.lines)
            // The first title is marked selected by hand, because the listener is registered only
            // after this loop.
            if (index == 0 && view != null) {
                view.isSelected = true
            }
            // The lines view is hidden only on the last index, for example at index 2 when there
            // are 3 titles.
            if (index == titles.size - 1 && lines != null) {
                lines.visibility = View.GONE
            }
            view?.text = titles[index]
        }
        initEvent()
    }
}
