/*
 * Shows a paged list of invoice titles where the user can pick one, delete one after confirming,
 * or open a screen to add one. The base recycler activity calls onRefreshListener and
 * onLoadingListener, which ask the presenter for a page. Results come back through the view
 * callbacks and are appended to the invoices list that backs the adapter. Bus events link this
 * screen to others: a picked title goes out as an InvoiceCommitEvent, and an AddInvoiceTitleEvent
 * triggers an automatic refresh.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast

import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.HeaderBar
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.payment.event.AddInvoiceTitleEvent
import com.zennomex.renmevik.payment.event.InvoiceCommitEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.InvoiceTitleListPresenter
import com.zennomex.renmevik.payment.presenter.view.InvoiceTitleListView
import com.zennomex.renmevik.payment.ui.adapter.InvoiceTitleListAdapter
import com.zennomex.renmevik.rxbus.Bus

class InvoiceTitleListActivity: BaseRecyclerActivity<InvoiceTitleListPresenter>(), InvoiceTitleListView{


    /**
     * Built in setupRecyclerView; because it is lateinit, reading it before then throws, so
     * initData's listeners depend on that setup having run.
     */
    private lateinit var adapter: InvoiceTitleListAdapter

    /**
     * Holds every page loaded since the last refresh and is passed whole to the adapter;
     * dataSetSize reports its size.
     */
    private val invoices = mutableListOf<InvoiceTitle>()

    override fun setLayoutId(): Int = R.layout.activity_invoice_title_list

    override fun initInjectComponent() {
        // Injects mPresenter from the payment graph built on the activity component, then links
        // the presenter back so its results reach this view.
        DaggerPaymentComponent.builder().activityComponent(activityComponent).paymentModule(PaymentModule()).build().inject(this)
        mPresenter.mView = this
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initEvent()
    }

    private fun initData() {
        val headerBar = findViewById<HeaderBar>(R.id.headBar)
        headerBar.setTitleText(resources.getString(R.string.invoice_title))

        // Tapping a title publishes it on the bus and closes the screen, so the choice returns
        // through the event rather than an activity result.
        adapter.setOnItemClickListener {
            invoiceTitle: InvoiceTitle, _: Int ->
            Bus.send(InvoiceCommitEvent(invoiceTitle))
            finish()
        }

        // Long press asks for confirmation before deleting the title
        adapter.setOnItemLongClickListener {
            invoiceTitle: InvoiceTitle, _: Int ->

            DialogUtils.getInstance().showActionDialog(this, resources.getString(R.string.delete_invoice_title_lab),
                    null, resources.getString(R.string.cancel),resources.getString(R.string.right),
                    DialogInterface.OnClickListener { _, _ ->
                        invoices.remove(invoiceTitle)
                        // The title leaves the local list before the request, but the adapter gets
                        // the list again only in getDeleteInvoiceTitleResult.
                        mPresenter.startDeleteInvoiceTitleResult(invoiceTitle.id)
                    }, null)

        }


    }

    private fun initEvent() {
        findViewById<LinearLayout>(R.id.commit).onClick {
            AddInvoiceTitleActivity.actionStart(this)
        }

        // registerInBus ties this subscription to the activity, and Bus.unregister in onDestroy
        // releases it.
        Bus.bus.ofType(AddInvoiceTitleEvent::class.java)
                .subscribe{
                    event: AddInvoiceTitleEvent ->
                        refreshLayout.autoRefresh()
                }.registerInBus(this)

    }


    override fun onRefreshListener() {
        page = DEFALULT_FIRST_PAGE
        // Clearing first keeps the refreshed first page from being appended after stale items.
        invoices.clear()
        mPresenter.startInvoiceTitleList(page, pageSize)
    }

    override fun onLoadingListener() {
        mPresenter.startInvoiceTitleList(page, pageSize)

    }

    override fun setupRecyclerView() {
        adapter = InvoiceTitleListAdapter(this)
        // Converts spacing of 16 dp and 30 dp to pixels for the item decoration.
        recyclerView.addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(this, 16f).toInt(), AndroidUtils.dip2Px(this, 30f).toInt()))
        recyclerView.adapter = adapter
    }

    override fun dataSetSize(): Int {
        return invoices.size
    }

    override fun getDeleteInvoiceTitleResult(t: Boolean) {
        Toast.makeText(this, "删除发票抬头成功", Toast.LENGTH_SHORT).show()
        adapter.setData(invoices)
    }

    override fun getInvoiceTitleResult(result: List<InvoiceTitle>) {

        // An empty page leaves the list and adapter unchanged, but showSuccess still receives the
        // result.
        if (result.isNotEmpty()) {
            invoices.addAll(result)
            adapter.setData(invoices)
        }
        showSuccess(result)

    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

}
