/*
 * The coupon picker takes the current coupon id and amount as intent extras and shows that amount
 * at once. The presenter loads usable coupons page by page into getUsableCouponList, which wraps
 * each one and marks it selected if its id matches the current id. Taps keep at most one coupon
 * selected and update couponId and couponAmount together. Pay posts both values on the Bus as a
 * ChoiceUsableCouponEvent and closes the screen.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.CouponBean
import com.zennomex.renmevik.payment.entity.bean.SelectCouponBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.SelectUsableCouponPresenter
import com.zennomex.renmevik.payment.presenter.view.SelectUsableCouponView
import com.zennomex.renmevik.payment.ui.adapter.SelectUsableCouponAdapter
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.provider.event.ChoiceUsableCouponEvent
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.utils.RecyclerViewDivider
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_select_usable_coupon.*
import org.jetbrains.anko.startActivity

@Route(path = ARouterPath.ACTIVITY_SELECT_COUPON)
class SelectUsableCouponActivity : BaseRecyclerActivity<SelectUsableCouponPresenter>(), SelectUsableCouponView {

    companion object {

        const val COUPONID = "couponId"

        const val AMOUNT = "amount"

        /**
         * Callers must pass an Int and a Float, because initData reads them back with getInt and
         * getFloat.
         */
        fun actionStart(activity: Activity, couponId: Int, amount: Float) {
            activity.startActivity<SelectUsableCouponActivity>(COUPONID to couponId, AMOUNT to amount)
        }
    }

    private var accid: String? = ""

    @Inject
    lateinit var adapter: SelectUsableCouponAdapter

    private val coupons = mutableListOf<SelectCouponBean>()

    //已选优惠券的金额
    private var couponAmount = 0f
    //已选优惠券id
    private var couponId = -1

    private var payment: String = ""

    override fun setLayoutId() = R.layout.activity_select_usable_coupon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()

        initEvent()

    }


    override fun initInjectComponent() {

        DaggerPaymentComponent
                .builder()
                .activityComponent(activityComponent)
                .paymentModule(PaymentModule())
                .build()
                .inject(this)
        mPresenter.attachView(this)

    }

    private fun initData() {

        // Without extras the defaults of -1 and 0f stay and the price text is not set. If extras
        // exist but lack COUPONID, Bundle.getInt gives 0, not -1.
        intent.extras?.let {
            accid = it.getString("accid")
            // AMOUNT is a Float extra (actionStart and the parking payment screen both put one).
            couponId = it.getInt(COUPONID)
            couponAmount = it.getFloat(AMOUNT)
            //初始化优惠券金额
            priceTextView.text = String.format(Locale.getDefault(), getStringExt(R.string.yuan_3), couponAmount)
        }

    }

    /**
     * A refresh clears the accumulated list before requesting, so the new results replace the old
     * ones.
     */
    override fun onRefreshListener() {
        getServiceData()
    }


    override fun onLoadingListener() {

        // Loading more does not clear the list, so each page is appended to the coupons already
        // shown.
        mPresenter.requestCouponBeans(page, pageSize)

    }

    private fun getServiceData() {
        coupons.clear()
        mPresenter.requestCouponBeans(page, pageSize)
    }

    override fun setupRecyclerView() {

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                AndroidUtils.dip2Px(this, 10f).toInt(), getColorExt(R.color.colorBackground)))
        recyclerView.adapter = adapter

        // For example, with coupon A (id 3, 5f) selected, tapping B (id 7, 10f) unselects A and
        // sets couponId to 7 and couponAmount to 10f. Tapping B again clears every flag and resets
        // the values to -1 and 0f.
        adapter.setOnItemClickListener { t, position ->

            for (couponBean in coupons) {
                if (couponBean == t) {
                    couponBean.isSelect = !couponBean.isSelect

                    if (couponBean.isSelect) {
                        couponId = couponBean.id
                        couponAmount = couponBean.amount
                    } else {
                        couponId = -1
                        couponAmount = 0f
                    }

                } else {
                    couponBean.isSelect = false
                }
            }
            // The whole list is handed back to the adapter after each tap, so every row's check
            // state redraws.
            adapter.setData(coupons)
            //刷新优惠券金额
            priceTextView.text = String.format(Locale.getDefault(), getStringExt(R.string.yuan_3), couponAmount)
        }

    }

    private fun initEvent() {
        // Pay sends the event even when nothing is selected, in which case the values are -1 and
        // 0f.
        pay.onClick {
            Bus.send(ChoiceUsableCouponEvent(couponAmount, couponId))
            finish()
        }
    }

    /**
     * The count covers every page loaded since the last refresh.
     */
    override fun dataSetSize(): Int {
        return coupons.size
    }


    /**
     * 获取可使用优惠券列表
     */
    override fun getUsableCouponList(result: BaseEntity<CouponBean>) {
        val content = result.content

        val couponBeans = mutableListOf<SelectCouponBean>()

        for (couponBean in content) {

            val selectCouponBean = SelectCouponBean(couponBean.id, couponBean.amount, couponBean.endtime,
                    couponBean.limitprice, couponBean.title, couponBean.content, couponBean.id == couponId)
            couponBeans.add(selectCouponBean)
        }

        // An empty page leaves the list and the adapter untouched, but showSuccess still receives
        // the empty content.
        if (content.isNotEmpty()) {
            coupons.addAll(couponBeans)

            adapter.setData(coupons)
        }

        showSuccess(content)
    }

    override fun onDestroy() {
        // The animation is cancelled before the base class's own teardown runs.
        AnimationUtils.cancelAnimation()
        super.onDestroy()
    }

}
