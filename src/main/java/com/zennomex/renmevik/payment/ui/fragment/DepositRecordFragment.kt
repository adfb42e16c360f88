/*
 * Shows deposit records (DepositRecordBean) page by page through DepositRecordPresenter. Refresh
 * clears records before asking for data again, and load-more asks for another page using page and
 * pageSize from BaseRecyclerFragment. getDepositRecordList adds each page to records and gives the
 * list to the injected adapter. Tapping a row opens DepositResultActivity for that record.
 * Injection in initInjectComponent must come before the adapter or presenter is used.
 */
package com.zennomex.renmevik.payment.ui.fragment

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.DepositRecordPresenter
import com.zennomex.renmevik.payment.presenter.view.DepositRecordView
import com.zennomex.renmevik.payment.ui.activity.DepositResultActivity
import com.zennomex.renmevik.payment.ui.adapter.DepositRecordAdapter
import javax.inject.Inject

class DepositRecordFragment : BaseRecyclerFragment<DepositRecordPresenter>(), DepositRecordView {

    @Inject
    lateinit var adapter: DepositRecordAdapter

    /**
     * Collects every page since the last refresh; dataSetSize reports its size to the base class.
     */
    private val records: MutableList<DepositRecordBean> = mutableListOf()

    override fun setLayoutId(): Int {
        return R.layout.layout_current_coupon
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build().inject(this)
        // Without this assignment the presenter has no view to send getDepositRecordList results
        // to.
        mPresenter.mView = this
    }

    override fun onRefreshListener() {
        records.clear()
        mPresenter.startDepositRecordList(page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.startDepositRecordList(page, pageSize)
    }

    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(
            MyRecyclerDecoration(
                AndroidUtils.dip2Px(context!!, 16f).toInt(),
                AndroidUtils.dip2Px(context!!, 30f).toInt()
            )
        )
        recyclerView.adapter = adapter

        // The clicked bean is passed on to the result screen as it is. activity!! throws if the
        // fragment is no longer attached.
        adapter.setOnItemClickListener { entity: DepositRecordBean, _: Int ->
            DepositResultActivity.actionStart(activity!!, entity)
        }
    }

    override fun dataSetSize() = records.size

    override fun getDepositRecordList(result: BaseEntity<DepositRecordBean>) {
        val list = result.content
        // An empty page leaves the list unchanged, but showSuccess still gets it so the base class
        // can stop loading.
        if (list.isNotEmpty()) {
            records.addAll(list)
            adapter.setData(records)
        }
        showSuccess(list)
    }
}
