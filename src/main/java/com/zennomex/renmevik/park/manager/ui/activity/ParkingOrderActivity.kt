/*
 * Shows two order tabs, unfinished orders first and finished orders second, in a ViewPager linked
 * to a TabLayout. setupViews builds the fragment list and the title list in the same order and
 * hands both to MyFragmentAdapter.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.support.v4.app.Fragment
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.adapter.MyFragmentAdapter
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.ui.fragment.FinishOrderFragment
import com.zennomex.renmevik.park.manager.ui.fragment.UnFinishOrderFragment
import kotlinx.android.synthetic.main.activity_parking_order.*

class ParkingOrderActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_parking_order
    }

    override fun setupViews() {
        val fragLists: MutableList<Fragment> = mutableListOf()
        val title: MutableList<String> = mutableListOf()
        fragLists.add(UnFinishOrderFragment())
        fragLists.add(FinishOrderFragment())
        title.add(resources.getString(R.string.payment_unfinish_order))
        title.add(resources.getString(R.string.payment_finish_order))
        val adapter = MyFragmentAdapter(supportFragmentManager)
        // Titles are matched to fragments by index, so both lists must stay in the same order.
        adapter.setFragment(fragLists, title)
        viewPage.adapter = adapter
        adapter.notifyDataSetChanged()
        // Linked after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(viewPage)
    }
}
