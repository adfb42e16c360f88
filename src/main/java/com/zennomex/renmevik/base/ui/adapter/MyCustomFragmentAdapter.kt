/*
 * Pager adapter that serves fragments from a list given through setFragment, with no page titles.
 * setFragment must run before the pager asks for the count or items, because fragments is
 * lateinit.
 */
package com.zennomex.renmevik.base.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * @desc: 无标题栏 FragmentAdapter
 */
class MyCustomFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    lateinit var fragments: List<Fragment>

    fun setFragment(fragments: List<Fragment>) {
        this.fragments = fragments
    }


    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // An empty list gives zero pages.
        return if (fragments.size > 0) fragments.size else 0
    }
}
