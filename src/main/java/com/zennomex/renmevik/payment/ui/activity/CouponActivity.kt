/*
 * Sets up a two-tab pager of coupons, current and history, with titles read from string resources.
 * onCreate calls initView, which calls initData. initData attaches a MyFragmentAdapter to viewPage
 * and links tabLayout to the pager.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.adapter.MyFragmentAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.ui.fragment.CurrentCouponFragment
import com.zennomex.renmevik.payment.ui.fragment.HistoryCouponFragment
import kotlinx.android.synthetic.main.activity_coupon.*

class CouponActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        initData()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_coupon
    }


    private fun initData() {
        // Parallel lists: the title at index i labels the fragment at index i, so the order of the
        // add calls must match.
        val mFragments: MutableList<Fragment> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        mFragments.add(CurrentCouponFragment())
        mFragments.add(HistoryCouponFragment())
        titles.add(resources.getString(R.string.payment_current_coupon))
        titles.add(resources.getString(R.string.payment_history_coupon))
        val adapter = MyFragmentAdapter(supportFragmentManager)
        adapter.setFragment(mFragments, titles)
        viewPage.adapter = adapter
        adapter.notifyDataSetChanged()
        // Called after viewPage has its adapter, so tabs are created from the pages the adapter
        // reports.
        tabLayout.setupWithViewPager(viewPage)
    }
}
