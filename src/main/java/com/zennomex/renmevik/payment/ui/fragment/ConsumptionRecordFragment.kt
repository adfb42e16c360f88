/*
 * Shows a paged list of consumption records (RechargeBean) loaded through
 * ConsumptionRecordPresenter. Pull-to-refresh clears the collected records and asks for data
 * again, and load-more asks for another page. page and pageSize come from BaseRecyclerFragment.
 * The presenter calls back getConsumptionRechargeList, which adds the page to records and passes
 * the whole list to the injected adapter. dataSetSize reports that count to the base.
 * initInjectComponent must run before the presenter or adapter is used.
 */
package com.zennomex.renmevik.payment.ui.fragment

import android.os.Bundle
import android.view.View
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.RechargeBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.ConsumptionRecordPresenter
import com.zennomex.renmevik.payment.presenter.view.ConsumptionRecordView
import com.zennomex.renmevik.payment.ui.adapter.ConsumptionRecordAdapter
import javax.inject.Inject

class ConsumptionRecordFragment : BaseRecyclerFragment<ConsumptionRecordPresenter>(), ConsumptionRecordView {

    @Inject
    lateinit var adapter: ConsumptionRecordAdapter

    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list after
     * each non-empty page.
     */
    private val records: MutableList<RechargeBean> = mutableListOf()

    override fun setLayoutId(): Int {
        return R.layout.layout_current_coupon
    }

    override fun onRefreshListener() {
        // Clearing the list before the request makes the refreshed results replace the old rows
        // rather than add to them.
        records.clear()
        mPresenter.startConsumptionRechargeList(2, page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.startConsumptionRechargeList( 2, page, pageSize)
    }

    override fun setupRecyclerView() {
        // Item spacing of 16dp and 30dp, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(
            MyRecyclerDecoration(
                AndroidUtils.dip2Px(context!!, 16f).toInt(),
                AndroidUtils.dip2Px(context!!, 30f).toInt()
            )
        )
        recyclerView.adapter = adapter
    }

    override fun dataSetSize() = records.size

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initInjectComponent() {
        // Injects the adapter and presenter, then registers this fragment as the presenter's view
        // so that results come back to getConsumptionRechargeList.
        DaggerPaymentComponent.builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun getConsumptionRechargeList(result: BaseEntity<RechargeBean>) {
        val list = result.content
        // An empty page leaves records and the adapter unchanged. showSuccess still gets the empty
        // list so the base class can handle the end of the data.
        if (list.isNotEmpty()) {
            records.addAll(list)
            adapter.setData(records)
        }
        showSuccess(list)
    }
}
