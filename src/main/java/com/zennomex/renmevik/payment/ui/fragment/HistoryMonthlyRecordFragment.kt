/*
 * Shows a paged, scrollable list of monthly payment records, requested from the presenter with 2
 * as the first argument, and opens MonthlyPaymentActivity from the layout's commit button. The
 * base class drives paging through onRefreshListener and onLoadingListener, and the presenter
 * answers through getMonthlyRecords. Each reply is appended to mRecords, and the whole list is
 * handed to the adapter. A refresh empties mRecords first while a load-more keeps it, so
 * dataSetSize counts every record loaded since the last refresh.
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

class HistoryMonthlyRecordFragment : BaseRecyclerFragment<MonthlyPaymentRecordPresenter>(), MonthlyPaymentRecordView {

    @Inject
    lateinit var adapter: MonthlyPaymentRecordAdapter

    /**
     * Holds the records of all pages loaded so far; only onRefreshListener clears it.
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
     * Works only when called from onViewCreated, where the fragment's view exists so view!! holds;
     * fragment_current_monthly must contain a TextView with id commit.
     */
    private fun initEvent() {
        val btn = view!!.findViewById<TextView>(R.id.commit)
        btn.onClick {
            startActivity<MonthlyPaymentActivity>()
        }
    }


    /**
     * Clearing before the request makes the reply replace the list rather than extend it: 20
     * records over two pages become just the 10 of the fresh first page.
     */
    override fun onRefreshListener() {
        mRecords.clear()
        mPresenter.getMonthlyPaymentRecord(2, page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.getMonthlyPaymentRecord(2, page, pageSize)
    }

    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(context!!, 16f).toInt(), AndroidUtils.dip2Px(context!!, 30f).toInt()))
        recyclerView.adapter = adapter
    }

    /**
     * An empty batch leaves mRecords and the adapter untouched, yet showSuccess is still called,
     * and it gets this batch rather than the accumulated list.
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
     * inject(this) runs before attachView, so the adapter field is set before the presenter can
     * call back into getMonthlyRecords.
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
