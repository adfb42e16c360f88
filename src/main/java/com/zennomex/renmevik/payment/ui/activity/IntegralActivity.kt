/*
 * Shows the user's point total and a paged list of point records, and opens ExchangeCouponActivity
 * from the recharge view. setupRecyclerView sets up the list, creates data, and then runs the
 * login check and event wiring. Refresh resets page to the first page, clears data, and asks the
 * presenter for the total and for the first page of records. Load-more asks only for the next page
 * of records. A PointExchangeCouponEvent on Bus starts a refresh, and onDestroy unregisters this
 * activity from Bus.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.PointRecordEntity
import com.zennomex.renmevik.payment.entity.bean.PointRecordBean
import com.zennomex.renmevik.payment.event.PointExchangeCouponEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.IntegralPresenter
import com.zennomex.renmevik.payment.presenter.view.IntegralView
import com.zennomex.renmevik.payment.ui.adapter.IntegralAdapter
import com.zennomex.renmevik.provider.ext.checkLogin
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.utils.RecyclerViewDivider
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_integral.*
import org.jetbrains.anko.startActivity

class IntegralActivity : BaseRecyclerActivity<IntegralPresenter>(), IntegralView {

    private var adapter: IntegralAdapter? = null

    /**
     * Assigned only in setupRecyclerView; reading it before then, for example through dataSetSize
     * or a refresh, throws UninitializedPropertyAccessException.
     */
    private lateinit var data: MutableList<PointRecordBean>

    override fun setLayoutId(): Int {
        return R.layout.activity_integral
    }

    private fun initData() {
        checkLogin()
    }

    private fun initEvent() {

        // Opens the exchange screen; a successful exchange there posts the event that the
        // subscription below handles.
        recharge.onClick {
            startActivity<ExchangeCouponActivity>()
        }

        // Reload points and records after a coupon has been exchanged
        val disposable = Bus.bus.ofType(PointExchangeCouponEvent::class.java)
            .subscribe { onRefreshListener() }
        // Registered against this activity, which matches the Bus.unregister(this) call in
        // onDestroy.
        disposable.registerInBus(this)

    }

    override fun onRefreshListener() {
        // A refresh reloads the point total as well as the record list, from the first page.
        page = DEFALULT_FIRST_PAGE
        data.clear()
        mPresenter.getPointTotal()
        // The page size is fixed at 10 here and in onLoadingListener.
        mPresenter.getPointRecordList(page, 10)
    }

    override fun onLoadingListener() {
        // showSuccess already moved page to the next one.
        mPresenter.getPointRecordList(page, 10)
    }

    override fun setupRecyclerView() {

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = IntegralAdapter(this)
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL,
                1,
                getColorExt(R.color.user_center_divide_line)
            )
        )

        refreshLayout.setHeaderHeight(0F)

        // Created here rather than at declaration, so it exists before initEvent subscribes to the
        // refresh events that clear and fill it.
        data = arrayListOf()

        // Must run after data is assigned, because the event subscription made in initEvent can
        // call onRefreshListener.
        initData()
        initEvent()
    }

    override fun dataSetSize(): Int {
        return data.size
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent
            .builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun getPointTotal(point: Int) {
        // The total is shown as a plain integer string, so 250 is displayed as "250".
        residue.text = point.toString()
    }

    override fun getPointRecordList(result: PointRecordEntity) {
        val content = result.content

        // Records are appended to the pages already shown; a refresh has cleared them first.
        data.addAll(content)
        // Because of the ?. call, the list is not pushed if the adapter has not been created yet.
        adapter?.setData(data)
        showSuccess(content)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions registered against this activity, including the one that
        // refreshes after an exchange.
        Bus.unregister(this)
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
    }
}
