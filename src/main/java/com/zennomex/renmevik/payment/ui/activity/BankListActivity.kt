/*
 * Lists the user's bank cards, and lets them open a deposit screen for a card, unbind a card after
 * confirming, or add a new one from the header. onRefreshListener empties mData and asks the
 * presenter for the list. getBankList appends the result and hands mData to the adapter. To
 * unbind, the chosen card is kept in mPendingDel until deleteBank removes it. A bus subscription
 * to AddBankEvent reloads the list, and onDestroy drops it again. initInjectComponent fills the
 * injected adapter and attaches this view to the presenter.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseRecyclerActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.BankCardBean
import com.zennomex.renmevik.payment.event.AddBankEvent
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.BankListPresenter
import com.zennomex.renmevik.payment.presenter.view.BankListView
import com.zennomex.renmevik.payment.ui.adapter.BankListAdapter
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.utils.RecyclerViewDivider
import kotlinx.android.synthetic.main.activity_bank_list.*
import org.jetbrains.anko.internals.AnkoInternals
import javax.inject.Inject

class BankListActivity : BaseRecyclerActivity<BankListPresenter>(), BankListView {

    @Inject
    lateinit var adapter: BankListAdapter

    /**
     * Single backing list handed to the adapter. Refresh clears it and getBankList appends to it,
     * so it holds only the latest response.
     */
    private val mData: MutableList<BankCardBean> by lazy { mutableListOf<BankCardBean>() }

    /** Card whose unbind request is in flight; removed from mData once the server confirms. */
    private var mPendingDel: BankCardBean? = null


    /**
     * Pull-to-refresh and load-more are both switched off, so the list reloads only when
     * onRefreshListener is called directly, for example by the AddBankEvent subscription.
     */
    override fun setupRecyclerView() {
        recyclerView.addItemDecoration(RecyclerViewDivider(this,
            LinearLayoutManager.VERTICAL,
            AndroidUtils.dip2Px(this, 10f).toInt(),
            getColorExt(R.color.colorBackground),false))
        recyclerView.adapter = adapter
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        adapter.setOnItemClickListener { t, i ->
            AddDepositActivity.actionStart(this, t)
        }
        // Only the positive dialog button records the card and sends the unbind request;
        // cancelling leaves mData and mPendingDel untouched.
        adapter.setOnMenuClickListener { t, i ->
            DialogUtils.getInstance().showActionDialog(this@BankListActivity,
                getStringExt(R.string.right_unbing_my_bank_card),
                null,
                getStringExt(R.string.cancel),
                getStringExt(R.string.right),
                { dialog, which ->
                    mPendingDel = t
                    // The card leaves the list and the adapter is handed the shrunk list only in
                    // deleteBank, after the server confirms.
                    mPresenter.delBankList(t.id)
                },
                null)

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        headBar.setRightViewClickListener {
            AnkoInternals.internalStartActivity(this, AddBankActivity::class.java, arrayOf())
        }

        // registerInBus ties this subscription to the activity, so Bus.unregister in onDestroy
        // stops further reloads.
        Bus.bus.ofType(AddBankEvent::class.java)
            .subscribe {
                onRefreshListener()
            }.registerInBus(this)
    }

    override fun dataSetSize(): Int {
        return mData.size
    }

    override fun onRefreshListener() {
        // Clearing first means the following addAll rebuilds the list from empty instead of
        // stacking duplicate cards.
        mData.clear()
        mPresenter.requestBankList(page, pageSize)
    }

    override fun onLoadingListener() {
    }


    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
            .activityComponent(activityComponent)
            .paymentModule(PaymentModule())
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_bank_list
    }

    override fun getBankList(t: List<BankCardBean>) {
        // An empty response skips setData, so the adapter keeps the list reference it already had.
        if (t.isNotEmpty()) {
            mData.addAll(t)
            adapter.setData(mData)
        }
        showSuccess(t)

    }


    /**
     * The Boolean t is not read; each call shows the toast and removes the pending card by
     * equality. Clearing mPendingDel means a repeated call removes nothing.
     */
    override fun deleteBank(t: Boolean) {
        Toast.makeText(this, getStringExt(R.string.payment_unbinding_card_success), Toast.LENGTH_SHORT).show()
        mPendingDel?.let { mData.remove(it) }
        mPendingDel = null
        adapter.setData(mData)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }


}
