/*
 * Sets up a three-tab pager of record lists (recharge, consumption and deposit), with tab titles
 * read from string resources. onCreate calls initView, which calls initData. initData fills a
 * MyFragmentAdapter, attaches it to viewPage and links tabLayout to the pager.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.adapter.MyFragmentAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.ui.fragment.ConsumptionRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.DepositRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.RechargeRecordFragment
import kotlinx.android.synthetic.main.activity_consumption.*

class ConsumptionActivity : BaseActivity() {

    override fun initToolBar() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_consumption
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView(){
        initData()
    }

    private fun initData() {
        headBar.setTitleText(resources.getString(R.string.expense_calendar))
        // mFragments and titles are parallel lists: title i labels fragment i, so both must be
        // added in the same order.
        val mFragments: MutableList<Fragment> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        mFragments.add(RechargeRecordFragment())
        mFragments.add(ConsumptionRecordFragment())
        mFragments.add(DepositRecordFragment())
        titles.add(resources.getString(R.string.wallet_recharge))
        titles.add(resources.getString(R.string.wallet_consumption))
        titles.add(resources.getString(R.string.deposit_title))
        val adapter = MyFragmentAdapter(supportFragmentManager)
        adapter.setFragment(mFragments, titles)
        viewPage.adapter = adapter
        // With three pages, a limit of 3 covers every other page, so none is destroyed when the
        // user switches tabs.
        viewPage.offscreenPageLimit = 3
        adapter.notifyDataSetChanged()
        // Runs after the adapter is attached, so tabLayout can build one tab per adapter page.
        tabLayout.setupWithViewPager(viewPage)
    }


}
