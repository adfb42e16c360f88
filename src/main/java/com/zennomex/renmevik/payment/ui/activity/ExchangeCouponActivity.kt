/*
 * Lists coupons that can be exchanged for points, loads them page by page through the injected
 * presenter, and asks for an exchange when an item is tapped. Refresh clears the local list and
 * asks for the current page again. Load-more asks for the current page without clearing. Each page
 * that arrives in getUsesCouponList is added to data, given to the adapter, and then passed to
 * showSuccess. After a successful exchange it posts PointExchangeCouponEvent on Bus so other
 * screens can reload.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.PointExchangeCouponEntity
import com.zennomex.renmevik.payment.entity.bean.ExchangeCouponBean
import com.zennomex.renmevik.payment.event.PointExchangeCouponEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.ExchangeCouponPresenter
import com.zennomex.renmevik.payment.presenter.view.ExchangeCouponView
import com.zennomex.renmevik.payment.ui.adapter.ExchangeCouponAdapter
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.utils.RecyclerViewDivider
import javax.inject.Inject

class ExchangeCouponActivity : BaseRecyclerActivity<ExchangeCouponPresenter>(), ExchangeCouponView {

    @Inject
    lateinit var adapter: ExchangeCouponAdapter

    /**
     * Holds the coupons from every page loaded so far; dataSetSize reports its size, and this same
     * list is handed to the adapter.
     */
    var data: MutableList<ExchangeCouponBean> = arrayListOf()

    override fun setLayoutId(): Int {
        return R.layout.activity_exchange_coupon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent
            .builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build()
            .inject(this)
        // The presenter sends its results back through this activity's ExchangeCouponView
        // callbacks.
        mPresenter.mView = this
    }

    override fun getUsesCouponList(result: PointExchangeCouponEntity) {

        val content = result.content

        // An empty page leaves data and the adapter unchanged, but showSuccess still gets the
        // empty content.
        if (content.isNotEmpty()) {
            data.addAll(content)
            adapter.setData1(data)
        }

        showSuccess(content)
    }

    override fun onRefreshListener() {
        // Cleared first so the reloaded page replaces the coupons already shown instead of being
        // added to them.
        data.clear()
        mPresenter.getUsesCouponList(page, pageSize, 1)
    }

    override fun onLoadingListener() {
        mPresenter.getUsesCouponList(page, pageSize, 1)
    }

    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(
            RecyclerViewDivider(
                applicationContext,
                1,
                AndroidUtils.dip2Px(applicationContext, 10f).toInt(),
                getColorExt(R.color.colorBackground)
            )
        )
        recyclerView.adapter = adapter
        // Tapping a coupon sends its id to the presenter; the result comes back in
        // getPointExchange.
        adapter.setOnItemClickListener { coupon, _ ->
            mPresenter.getPointExchange(coupon.id)
        }
    }

    override fun dataSetSize(): Int {
        return data.size
    }

    override fun getPointExchange(result: Boolean) {
        // A failed exchange returns quietly, with no toast and no event.
        if (result.not()) {
            return
        }
        myToast("兑换优惠券成功")
        // IntegralActivity listens for this event and refreshes its point total and record list.
        Bus.send(PointExchangeCouponEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initData() {

    }
}
