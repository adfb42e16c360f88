/*
 * The wallet screen is opened through its router path, and it rechecks the login in onStart each
 * time it returns to the foreground. Its auto-recharge switch reports each change to the presenter
 * as 1 or 0. Its recharge, deposit and record buttons share one click handler, which opens the
 * recharge, bank list or consumption screen.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.os.Bundle
import android.view.View
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ext.onClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.MyWalletPresenter
import com.zennomex.renmevik.payment.presenter.view.MyWalletView
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.provider.ext.checkLogin
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_my_wallet.*
import org.jetbrains.anko.startActivity

@Route(path = ARouterPath.ACTIVITY_MY_WALLET)
class MyWalletActivity : BaseMvpActivity<MyWalletPresenter>(), MyWalletView,View.OnClickListener {


    override fun getAutoToggleResult(result: Boolean) {

    }

    override fun setLayoutId() = R.layout.activity_my_wallet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

    }

    fun initView() {

        initEvent()

    }

    private fun initEvent() {
        //自动充值开关设置
        switchButton.setOnToggleChanged { on ->
            mPresenter.getAutoToggle(if (on) 1 else 0)
        }
        recharge.onClick(this)
        btnDeposit.onClick(this)
        record.onClick(this)
    }
    /**
     * The login check lives here rather than in onCreate, so it runs again whenever the screen
     * becomes visible, such as when coming back from another activity.
     */
    override fun onStart() {
        super.onStart()
        initData()
    }

    private fun initData() {
        // 判断是否登录
        checkLogin()
    }

    /**
     * A null view or any other id falls through the when and does nothing; each target screen is
     * started without extras.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.recharge -> {
                startActivity<RechargeActivity>()
            }

            R.id.btnDeposit -> {
                startActivity<BankListActivity>()
            }

            R.id.record -> {
                startActivity<ConsumptionActivity>()
            }
        }
    }

    override fun initInjectComponent() {
                DaggerPaymentComponent
                        .builder()
                        .activityComponent(activityComponent)
                        .paymentModule(PaymentModule())
                        .build()
                        .inject(this)
                // The view is assigned after inject(this), so it goes to the presenter instance
                // that injection supplied; without it the presenter has no view to report to.
                mPresenter.mView = this
                    }

    override fun initImmersionBar() {
        // The status bar uses the primary color with light icons, and fitsSystemWindows keeps the
        // content below the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .init()
    }

}
