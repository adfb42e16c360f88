/*
 * Shows the fragment_current_monthly layout and adds no behavior beyond BaseFragment.
 */
package com.zennomex.renmevik.payment.ui.fragment

import com.zennomex.renmevik.base.ui.fragment.BaseFragment
import com.zennomex.renmevik.payment.R

class CurrentMonthlyRecordFragment : BaseFragment() {

    override fun setLayoutId(): Int {
        return R.layout.fragment_current_monthly
    }
}
