/*
 * Shows the user's orders that can be invoiced, lets them select several, and sends the selected
 * ids and their total amount on to InvoiceCommitActivity. Orders loaded from the presenter are
 * appended to invoices, and each order's select flag holds its selection state. refreshView
 * rebuilds selectInvoices and reduce from those flags after every load, tap or select-all, and
 * also updates the button, total, count and select-all icon. An InvoiceListEvent on the bus
 * triggers an automatic refresh, which clears the list and reloads the first page.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.base.utils.MyRecyclerDecoration
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.event.InvoiceListEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.InvoiceListPresenter
import com.zennomex.renmevik.payment.presenter.view.InvoiceListView
import com.zennomex.renmevik.payment.ui.adapter.InvoiceListAdapter
import com.zennomex.renmevik.rxbus.Bus
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_invoice_list.*
import org.jetbrains.anko.startActivity

/**
 * 开票券列表
 */
class InvoiceListActivity : BaseRecyclerActivity<InvoiceListPresenter>(), InvoiceListView {

    /**
     * Every order loaded so far, in load order; the adapter is given this same list.
     */
    private var invoices: MutableList<OrderBean> = ArrayList()
    /**
     * Only rebuilt inside refreshView, so it is stale until that runs after any change to a select
     * flag.
     */
    private var selectInvoices: MutableList<OrderBean> = ArrayList()
    @Inject
    lateinit var adapter: InvoiceListAdapter
    /**
     * Sum of the selected orders' amounts, or 0 when none is selected; passed on with the ids when
     * committing.
     */
    private var reduce: Float = 0f

    override fun setLayoutId() = R.layout.activity_invoice_list


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initEvent uses the injected adapter, so it must run only after injection has filled that
        // lateinit field.
        initData()
        initEvent()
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
        headBar.setRightViewClickListener {
            startActivity<InvoiceRecordActivity>()
        }

    }


    private fun initEvent() {
        place.onClick {
            // Nothing is committed with an empty selection, even if the button was left enabled.
            if (selectInvoices.isEmpty()) return@onClick
            InvoiceCommitActivity.actionStart(this, selectInvoices.map { it.id }, reduce)

        }
        adapter.setOnItemClickListener { order, position ->
            invoices.forEach {
                // Matches by equality, not identity, so every loaded entry equal to the tapped
                // order has its flag flipped.
                if (it == order) {
                    it.select = !it.select
                }
            }
            adapter.notifyItemChanged(position)
            refreshView()
        }
        llChoiceAll.onClick {
            // Sets every loaded order to selected; a second tap does not clear them.
            invoices.map { it.select = true }
            adapter.setData(invoices)
            refreshView()
        }
        // Paired with Bus.unregister in onDestroy, so events stop reaching a destroyed activity.
        Bus.bus.ofType(InvoiceListEvent::class.java)
                .subscribe {
                    refreshLayout.autoRefresh()
                }
                .registerInBus(this)
    }

    override fun onRefreshListener() {
        page = DEFALULT_FIRST_PAGE
        // Cleared before the request so the first page is not appended to old data; earlier
        // selections are lost with the old beans.
        invoices.clear()
        mPresenter.startInvoiceListResult(1,page, 10)
    }

    override fun onLoadingListener() {
        // Loads the next page with the same arguments as a refresh, but without clearing, so
        // results are appended.
        mPresenter.startInvoiceListResult(1,page, 10)
    }

    override fun setupRecyclerView() {
        with(recyclerView) {
            setHasFixedSize(true)
            addItemDecoration(MyRecyclerDecoration(AndroidUtils.dip2Px(this@InvoiceListActivity, 16f).toInt(), AndroidUtils.dip2Px(this@InvoiceListActivity, 30f).toInt()))
            adapter = this@InvoiceListActivity.adapter
        }
    }

    override fun dataSetSize(): Int = invoices.size

    private fun refreshView() {
        // With a single selected order, the reduce lambda never runs, so reduce is that order's
        // amount unchanged; with more, the amounts are folded pairwise through DecimalUtils.add on
        // their string forms.
        selectInvoices = invoices.filter { it.select }.toMutableList()
        reduce = if (selectInvoices.isEmpty()) {
            place.isEnabled=false
            0f
        } else {
            place.isEnabled=true
            // reduce is only called on a non-empty list, which the empty check above guarantees.
            selectInvoices.map { it.amount }.reduce { acc, fl ->
                DecimalUtils.add(acc.toString(), fl.toString()).toFloat()
            }
        }

        priceTv.setPrice(reduce.toString())
        num.text = selectInvoices.size.toString()
        // When nothing is loaded, both sizes are 0, so the select-all icon shows as selected.
        ivChoiceAll.isSelected = selectInvoices.size == invoices.size
    }

    override fun refreshInvoiceListError(msg: String) {

    }

    override fun getInvoiceListResult(result: BaseEntity<OrderBean>) {
        // An empty page adds nothing, but showSuccess and refreshView still run so the screen
        // settles.
        if (result.content.isNotEmpty()) {
            invoices.addAll(result.content)
            adapter.setData(invoices)
        }
        showSuccess(result.content)
        refreshView()
    }

    override fun onDestroy() {
        super.onDestroy()
        AnimationUtils.cancelAnimation()
        // Stops the InvoiceListEvent subscription made in initEvent.
        Bus.unregister(this)
    }

}
