/*
 * Lists the orders that belong to one invoice, identified by an id passed in the launch intent.
 * actionStart puts the id under INVOICE_ID, and setupViews reads it back. Each refresh clears the
 * list and asks the presenter for that invoice's orders. Load-more is switched off, and results
 * are appended to invoices before the adapter is given the list.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.InvoiceOrderListPresenter
import com.zennomex.renmevik.payment.presenter.view.InvoiceOrderListView
import com.zennomex.renmevik.payment.ui.adapter.InvoiceOrderListAdapter
import javax.inject.Inject
import org.jetbrains.anko.startActivity

/**
 * 开票的订单列表
 */
class InvoiceOrderListActivity : BaseRecyclerActivity<InvoiceOrderListPresenter>(), InvoiceOrderListView{


    private var invoices: MutableList<OrderBean> = ArrayList()
    /**
     * Holds 0 until setupViews reads the extra, and -1 if the intent carried no id.
     */
    private var invoiceId: Int = 0
    @Inject
    lateinit var adapter: InvoiceOrderListAdapter

    override fun setLayoutId() = R.layout.activity_invoice_order_list
    override fun setupViews() {
        // Same key actionStart writes, so the two must stay in step.
        invoiceId = intent.getIntExtra(INVOICE_ID, -1)
    }

    override fun setupRecyclerView() {
        with(recyclerView) {
            setHasFixedSize(true)
            addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(this@InvoiceOrderListActivity, 16f).toInt(), AndroidUtils.dip2Px(this@InvoiceOrderListActivity, 30f).toInt()))
        }
        // Load-more is disabled because the request takes only the invoice id and no page.
        refreshLayout.setEnableLoadMore(false)
        recyclerView.adapter =adapter
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
                .activityComponent(activityComponent)
                .paymentModule(PaymentModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    /**
     * Reports the loaded count to the base class.
     */
    override fun dataSetSize(): Int =invoices.size

    override fun onRefreshListener() {
        page=DEFALULT_FIRST_PAGE
        // Cleared first, because showOrder appends rather than replaces.
        invoices.clear()
        mPresenter.startInvoiceListResult(invoiceId)
    }

    override fun onLoadingListener() {
        // Sends the same request as a refresh without clearing, so a repeat call would append the
        // same orders again.
        mPresenter.startInvoiceListResult(invoiceId)
    }

    override fun showOrder(t: BaseEntity<OrderBean>) {
        // Only a non-empty result updates the adapter; showSuccess is told about every result,
        // empty or not.
        if (t.content.isNotEmpty()) {
            invoices.addAll(t.content)
            adapter.setData(invoices)
        }
        showSuccess(t.content)

    }

    companion object {
        const val INVOICE_ID = "invoiceId"

        fun actionStart(activity: Activity,inoviceId: Int) {
            activity.startActivity<InvoiceOrderListActivity>(INVOICE_ID to inoviceId)
        }
    }
}
