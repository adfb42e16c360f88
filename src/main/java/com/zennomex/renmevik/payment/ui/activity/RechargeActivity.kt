/*
 * The top-up screen shows six fixed amounts in a three-column grid and keeps one amount selected
 * at a time. The chosen amount is copied into the edit text, with the first amount preselected.
 * The prices list holds the selection flags, and it is handed back to the adapter after every
 * change. Commit sends whatever the edit text holds to the presenter, and the presenter's result
 * string comes back to be shown as a toast.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.widget.Toast
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.Prices
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.RechargePresenter
import com.zennomex.renmevik.payment.presenter.view.RechargeView
import com.zennomex.renmevik.payment.ui.adapter.RechargeGridAdapter
import com.zennomex.renmevik.utils.GridItemDecoration
import kotlinx.android.synthetic.main.activity_recharge.*

class RechargeActivity : BaseMvpActivity<RechargePresenter>(), RechargeView {

    // This list is the single source of selection state; the adapter is refreshed from it after
    // each tap.
    private lateinit var prices: MutableList<Prices>
    private lateinit var adapter: RechargeGridAdapter

    override fun setLayoutId() = R.layout.activity_recharge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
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

    fun initView() {
        val layoutManager = GridLayoutManager(this, 3)
        //处理item间距
        recyclerView.layoutManager = layoutManager
        // The grid has three columns, and the two spacings of 14dp and 10dp are converted to
        // pixels and truncated to Int.
        val itemDecorationHorizontal = GridItemDecoration(3, AndroidUtils.dip2Px(this, 14f).toInt(), AndroidUtils.dip2Px(this, 10f).toInt())
        recyclerView.addItemDecoration(itemDecorationHorizontal)

        adapter = RechargeGridAdapter(this)
        recyclerView.adapter = adapter

        // initData must come after the adapter is created, because it calls adapter.setData and
        // sets the item click listener.
        initData()
        initEvent()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {

        prices = ArrayList()
        initPriceData()
        adapter.setData(prices)
        // item点击事件逻辑处理
        adapter.setOnItemClickListener { prices, position ->
            if (!prices.select) {
                for (p in this.prices) {
                    p.select = p == prices
                }
                setEditCharSequence(prices)
                adapter.setData(this.prices)
            }
        }
    }

    /**
     * 模拟金额活数据
     */
    private fun initPriceData() {
        // The loop covers i = 0..5, which gives six entries, and the else branch supplies "500"
        // for i = 5. Only "10" is built with select set to true.
        for (i in 0..5) {
            val prices: Prices = when (i) {
                0 -> Prices("10",true)
                1 -> Prices("20")
                2 -> Prices("50")
                3 -> Prices("100")
                4 -> Prices("200")
                else -> Prices("500")
            }
            prices.let { this.prices.add(it) }
            // This runs on every pass but always reads element 0, so the field ends as "10" with
            // the cursor at position 2.
            priceEt.setText(this.prices[0].price)
            priceEt.setSelection(this.prices[0].price.length) // 第一个选中的item，并且光标一直移到最后一位
        }
    }

    // The amount sent is the edit text's current text, not the selected grid item. A hand-typed
    // value goes through unchanged, and no check for empty or non-numeric text is made here.
    private fun initEvent() {
        // Pay type 1 (微信, the code of the parking screens) in app mode; the server answers
        // with the charge order to pay.
        commit.onClick { mPresenter.paymentRecharge(priceEt.text.toString(), 1, "APP") }
    }

    /**
     * 给edittext赋值
     */
    private fun setEditCharSequence(prices: Prices) {
        priceEt.setText(prices.price)
        // Setting the selection to the string length moves the cursor to the end, for example to 3
        // for "100".
        priceEt.setSelection(prices.price.length)
    }

    override fun getRechargeResult(result: String) {
        // The result string is shown exactly as received, in a short toast.
        Toast.makeText(this,result, Toast.LENGTH_SHORT).show()
    }

}
