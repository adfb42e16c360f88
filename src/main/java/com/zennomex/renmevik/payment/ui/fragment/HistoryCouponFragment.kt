/*
 * Lists coupons page by page through the same CurrentCouponPresenter and CurrentCouponView as
 * CurrentCouponFragment. It differs in two ways: it passes an extra argument of 2 to getCouponList
 * and builds MyCouponAdapter with false. Refresh clears couponBeans before asking again, and
 * load-more requests further pages. Results are appended in getCouponList, and failures go to
 * refreshFailed.
 */
package com.zennomex.renmevik.payment.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.CouponBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.CurrentCouponPresenter
import com.zennomex.renmevik.payment.presenter.view.CurrentCouponView
import com.zennomex.renmevik.payment.ui.adapter.MyCouponAdapter
import com.zennomex.renmevik.utils.RecyclerViewDivider

class HistoryCouponFragment : BaseRecyclerFragment<CurrentCouponPresenter>(), CurrentCouponView {
    /**
     * Set in setupRecyclerView; a result arriving before that would throw an
     * uninitialized-property exception.
     */
    private lateinit var adapter: MyCouponAdapter
    private val couponBeans: MutableList<CouponBean> = mutableListOf()

    override fun setLayoutId(): Int {
        return R.layout.layout_current_coupon
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onRefreshListener() {
        // The list is cleared first so that the refreshed results replace the old ones instead of
        // being added to them.
        couponBeans.clear()
        mPresenter.getCouponList(page, pageSize, 2)
    }

    override fun onLoadingListener() {
        mPresenter.getCouponList(page, pageSize, 2)
    }

    override fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A vertical divider 10dp thick in the background color separates the coupon cards.
        recyclerView.addItemDecoration(
            RecyclerViewDivider
                (context!!, LinearLayoutManager.VERTICAL
                , AndroidUtils.dip2Px(context!!, 10f).toInt()
                , context!!.getColorExt(R.color.colorBackground)
            )
        )
        // Built with false, unlike CurrentCouponFragment, which passes true.
        adapter = MyCouponAdapter(context!!, false)
        recyclerView.adapter = adapter
    }

    override fun dataSetSize(): Int {
        return couponBeans.size
    }

    override fun getCouponList(result: BaseEntity<CouponBean>) {
        val list = result.content
        // Only non-empty pages are added, and the whole collected list is handed to the adapter
        // again. showSuccess always gets the page so an empty result can end loading.
        if (list.isNotEmpty()) {
            couponBeans.addAll(list)
            adapter.setData(couponBeans)
        }
        showSuccess(list)
    }

    /**
     * The error text is not shown; the base class is only told that the request failed.
     */
    override fun getCouponListError(msg: String) {
        refreshFailed()
    }
}
