/*
 * Pager adapter that serves fragments with a title for each page, both given together through
 * setFragment. That call must come before the pager reads either list, because both are lateinit.
 */
package com.zennomex.renmevik.base.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * @desc: 有标题栏 FragmentAdapter
 */
class MyFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    lateinit var fragments: List<Fragment>
    lateinit var pageTitle: List<String>

    fun setFragment(fragments: List<Fragment>, pageTitle: List<String>) {
        this.fragments = fragments
        this.pageTitle = pageTitle
    }


    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The page count follows pageTitle, so fragments needs at least as many entries; for
        // example, 3 titles with 2 fragments fail at getItem(2).
        return if (pageTitle.size > 0) pageTitle.size else 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitle[position]
    }
}
