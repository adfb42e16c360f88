/*
 * Shows a paged list of recharge records, requested from ConsumptionRecordPresenter with 1 as the
 * first argument. The records are rendered by a ConsumptionRecordAdapter that the fragment builds
 * itself. Each reply to getConsumptionRechargeList is appended to records, which a refresh empties
 * first and a load-more keeps. On error, the refresh layout also gets a refreshSuccess call.
 */
package com.zennomex.renmevik.payment.ui.fragment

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

class RechargeRecordFragment : BaseRecyclerFragment<ConsumptionRecordPresenter>(), ConsumptionRecordView {

    /**
     * Not injected: setupRecyclerView creates it, so a reply arriving before then would hit an
     * unset lateinit and throw.
     */
    lateinit var adapter: ConsumptionRecordAdapter

    private val records = arrayListOf<RechargeBean>()

    override fun setLayoutId(): Int {
        return R.layout.layout_current_coupon
    }

    override fun onRefreshListener() {
        records.clear()
        mPresenter.startConsumptionRechargeList(1, page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.startConsumptionRechargeList(1, page, pageSize)
    }

    override fun setupRecyclerView() {
        // Needs the host activity; activity!! throws if the fragment is not attached.
        adapter = ConsumptionRecordAdapter(activity!!)
        recyclerView.addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(context!!, 16f).toInt(), AndroidUtils.dip2Px(context!!, 30f).toInt()))
        recyclerView.adapter = adapter
    }

    override fun dataSetSize(): Int {
        return records.size
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
                .activityComponent(activityComponent)
                .paymentModule(PaymentModule())
                .build()
                .inject(this)
        // Sets the presenter's view field directly after injection instead of calling attachView.
        mPresenter.mView = this
    }

    /**
     * An empty batch adds nothing to records, but showSuccess is still called with that batch.
     */
    override fun getConsumptionRechargeList(result: BaseEntity<RechargeBean>) {
        val data = result.content
        if (!data.isEmpty()) {
            records.addAll(data)
            adapter.setData(records)
        }
        showSuccess(data)
    }

    /**
     * After the base error handling, refreshSuccess gets the current page and false, so a failed
     * request still reports back to the refresh layout.
     */
    override fun showError(msg: String) {
        super.showError(msg)
        refreshLayout.refreshSuccess(page, false)
    }
}
