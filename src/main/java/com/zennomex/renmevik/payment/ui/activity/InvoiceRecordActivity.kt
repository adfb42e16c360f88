/*
 * Shows the user's past invoice requests page by page, and a tap on one opens
 * InvoiceRecordDetailActivity for it. initData sets the title, hides the header's right view and
 * wires the list; the presenter calls getInvoiceRecordList back with each page. A refresh only
 * fetches when nothing has been loaded yet. Later pages are appended to invoices.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.InvoiceRecordPresenter
import com.zennomex.renmevik.payment.presenter.view.InvoiceRecordView
import com.zennomex.renmevik.payment.ui.adapter.InvoiceRecordAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_exchange_coupon.*

/**
 * 开票记录
 */
class InvoiceRecordActivity : BaseRecyclerActivity<InvoiceRecordPresenter>(), InvoiceRecordView {

    // Every record loaded so far; the adapter is given this same list after each non-empty page.
    private val invoices: MutableList<InvoiceRecordBean> = ArrayList()
    @Inject
    lateinit var adapter: InvoiceRecordAdapter

    override fun setLayoutId() = R.layout.activity_exchange_coupon

    /**
     * 初始化数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()

    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
                .activityComponent(activityComponent)
                .paymentModule(PaymentModule())
                .build()
                .inject(this)
        mPresenter.mView = this

    }
    private fun initData() {
        headBar.setTitleText(getStringExt(R.string.invoice_record))
        // Hidden because this screen is itself reached from that header button on the invoice
        // list.
        headBar.rightLinearLayout.visibility=View.GONE
        recyclerView.layoutManager= LinearLayoutManager(this)
        // The same adapter is also set in setupRecyclerView, so it is attached whichever of the
        // two runs later.
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(this, 16f).toInt(), AndroidUtils.dip2Px(this, 30f).toInt()))
        // The tapped record is handed to the detail screen as is.
        adapter.setOnItemClickListener { t, position ->
            InvoiceRecordDetailActivity.actionStart(this,t)
        }
    }

    override fun setupRecyclerView() {
        recyclerView.adapter = adapter
    }

    override fun dataSetSize(): Int = invoices.size

    override fun onRefreshListener() {
        // Once any record is loaded, pull-to-refresh does not reload; it passes 1000 to
        // finishRefresh and returns.
        if (invoices.size>0){
            refreshLayout.finishRefresh(1000)
            return
        }
        page =DEFALULT_FIRST_PAGE
        invoices.clear()
        // The first page is requested with a size of 10, while later pages use the base class's
        // pageSize.
        mPresenter.startInvoiceRecordList(page, 10)
    }

    override fun onLoadingListener() {
        mPresenter.startInvoiceRecordList(page,pageSize)
    }

    override fun getInvoiceRecordList(result: BaseEntity<InvoiceRecordBean>) {
        // An empty page leaves the list and adapter untouched, but is still passed to showSuccess.
        if (result.content.isNotEmpty()) {
            invoices.addAll(result.content)
            adapter.setData(invoices)
        }
        showSuccess(result.content)

    }
}
