/*
 * Lists monthly payment records page by page, requesting them from the presenter with 1 as the
 * first argument, and starts MonthlyPaymentActivity when the commit button is tapped. Refresh and
 * load-more callbacks from the base class trigger presenter requests, and getMonthlyRecords
 * receives the replies. Each reply is added to mRecords, and the full list is passed to the
 * adapter. Because only a refresh clears mRecords, dataSetSize reports the total loaded since the
 * latest refresh.
 */
package com.zennomex.renmevik.payment.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.MonthlyPaymentBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentRecordPresenter
import com.zennomex.renmevik.payment.presenter.view.MonthlyPaymentRecordView
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentActivity
import com.zennomex.renmevik.payment.ui.adapter.MonthlyPaymentRecordAdapter
import javax.inject.Inject
import org.jetbrains.anko.support.v4.startActivity

class MonthlyPaymentRecordFragment : BaseRecyclerFragment<MonthlyPaymentRecordPresenter>(), MonthlyPaymentRecordView {

    @Inject
    lateinit var adapter: MonthlyPaymentRecordAdapter

    /**
     * Grows with each page received and is emptied only at the start of a refresh.
     */
    private val mRecords by lazy {
        ArrayList<MonthlyPaymentBean>()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_current_monthly
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    /**
     * Must run after the view is created, as onViewCreated ensures; otherwise view!! throws, and
     * the layout must provide the commit TextView.
     */
    private fun initEvent() {
        val btn = view!!.findViewById<TextView>(R.id.commit)
        btn.onClick {
            startActivity<MonthlyPaymentActivity>()
        }
    }


    /**
     * Emptying first means the first page of the reply starts a new list: 30 records loaded over
     * three pages drop to the 10 of the new first page.
     */
    override fun onRefreshListener() {
        mRecords.clear()
        mPresenter.getMonthlyPaymentRecord(1, page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.getMonthlyPaymentRecord(1, page, pageSize)
    }

    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(context!!, 16f).toInt(), AndroidUtils.dip2Px(context!!, 30f).toInt()))
        recyclerView.adapter = adapter
    }

    /**
     * When the batch is empty, neither the list nor the adapter changes, but showSuccess still
     * runs with that empty batch, not with mRecords.
     */
    override fun getMonthlyRecords(records: BaseEntity<MonthlyPaymentBean>) {
        val data = records.content
        if (!data.isEmpty()) {
            mRecords.addAll(data)
            adapter.setData(mRecords)
        }
        showSuccess(data)
    }

    override fun dataSetSize(): Int {
        return mRecords.size
    }

    /**
     * The adapter is injected before attachView hands this fragment to the presenter, so replies
     * never find the field unset.
     */
    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
                .activityComponent(activityComponent)
                .paymentModule(PaymentModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }
}
