/*
 * Shows monthly payment records in two tabs, current records and history, through a ViewPager. The
 * fragment list and the title list are filled in the same order, so index i pairs a fragment with
 * its tab title. The adapter is set on the pager before the TabLayout is linked to it, and the
 * tabs then take their titles from that adapter.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.adapter.MyFragmentAdapter
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.ui.fragment.HistoryMonthlyRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.MonthlyPaymentRecordFragment
import kotlinx.android.synthetic.main.activity_monthly_payment_record.*

class MonthlyPaymentRecordActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_monthly_payment_record
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()

        // Keep both lists in step: the first fragment goes with the first title and the second
        // with the second.
        val fragments = mutableListOf<Fragment>()
        val names = mutableListOf<String>()
        fragments.add(MonthlyPaymentRecordFragment())
        fragments.add(HistoryMonthlyRecordFragment())
        names.add(resources.getString(R.string.monthly_record_title))
        names.add(resources.getString(R.string.monthly_history_record_title))

        val adapter = MyFragmentAdapter(supportFragmentManager)
        adapter.setFragment(fragments, names)
        viewPage.adapter = adapter
        adapter.notifyDataSetChanged()
        // Needs the adapter already set, since the tabs are built from its pages and titles.
        tabLayout.setupWithViewPager(viewPage)
    }

    private fun initData() {
        // Sets the header bar title, separate from the two tab titles.
        headerBar.setTitleText(getStringExt(R.string.monthly_record_label))
    }
}
