/*
 * Shows the user-center screen as a RecyclerView menu and routes taps on its rows to other
 * screens. onCreate builds the list and subscribes to login events, and onStart reloads the
 * signed-in user into the adapter each time the screen becomes visible. Taps come back through
 * getItemViewClick as an id or a small integer, and most destinations are opened only through a
 * login check. The presenter reports user data through the UserView callbacks, which keep the
 * adapter and the stored user prefs in step.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ui.activity.WebViewClientActivity
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.ui.activity.MyVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportListActivity
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.presenter.UserPresenter
import com.zennomex.renmevik.passenger.presenter.view.UserView
import com.zennomex.renmevik.passenger.ui.adapter.UserAdapter
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.UserLayoutBean
import com.zennomex.renmevik.payment.ui.activity.CouponActivity
import com.zennomex.renmevik.payment.ui.activity.IntegralActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceListActivity
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentRecordActivity
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity
import com.zennomex.renmevik.provider.ext.checkLogin
import com.zennomex.renmevik.provider.utils.LoginUtils
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.event.LoginEvent
import com.zennomex.renmevik.user.ui.activity.LoginActivity
import com.zennomex.renmevik.user.ui.activity.MyInfoActivity
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.zennomex.renmevik.utils.RecyclerViewDivider
import kotlinx.android.synthetic.main.activity_user_info.*
import org.jetbrains.anko.startActivity

class UserInfoActivity : BaseMvpActivity<UserPresenter>(), UserAdapter.OnItemViewClickListener, UserView {

    /**
     * 我的列表
     */
    private val beans: MutableList<UserLayoutBean> = ArrayList()

    /**
     * Assigned in initView during onCreate, so initLogin in onStart and the presenter callbacks
     * can rely on it being set.
     */
    private lateinit var adapter: UserAdapter

    override fun setLayoutId(): Int = R.layout.activity_user_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before initEvent and before onStart, because both it and initData need
        // the adapter to exist.
        initView()
        initEvent()
    }

    private fun initEvent() {

        // The subscription is registered against this activity and released by Bus.unregister in
        // onDestroy.
        Bus.bus.ofType(LoginEvent::class.java).subscribe {
        }.registerInBus(this)


    }

    /**
     * Builds nine rows: layout types 1, 4, 2 and 4, then five type-3 rows that each carry a title,
     * an icon-font string and a position. The positions 1, 2, 3, 4 and R.id.evaluate are the
     * values that getItemViewClick switches on.
     */
    private fun initData() {

        beans.add(UserLayoutBean(layout_type = 1))
        beans.add(UserLayoutBean(layout_type = 4))
        beans.add(UserLayoutBean(layout_type = 2))
        beans.add(UserLayoutBean(layout_type = 4))
        beans.add(UserLayoutBean(title = R.string.user_help, iconFontID = R.string.user_iconFont_help, position = 1, layout_type = 3))
        beans.add(UserLayoutBean(title = R.string.user_connect_us, iconFontID = R.string.user_iconFont_connect_us, position = 2, layout_type = 3))
        beans.add(UserLayoutBean(title = R.string.user_about_us, iconFontID = R.string.user_iconFont_about_us, position = 3, layout_type = 3))
        // This row uses a resource id as its position rather than a small integer, so it falls
        // into the R.id.evaluate branch.
        beans.add(UserLayoutBean(title = R.string.user_evaluate, iconFontID = R.string.user_iconFont_complain, position = R.id.evaluate, layout_type = 3))
        beans.add(UserLayoutBean(title = R.string.arrears_title, iconFontID = R.string.user_iconFont_complain, position = 4, layout_type = 3))

        adapter.setData(beans)
    }

    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
                .activityComponent(activityComponent)
                .parkModule(ParkModule())
                .build()
                .inject(this)

        // Must follow inject(this), since mPresenter is only filled by injection. It lets the
        // presenter call back into getUserPerInfo and showLogin.
        mPresenter.mView = this
    }

    /**
     * 初始化View
     */
    fun initView() {
        // Rows are laid out vertically, with a one-pixel divider drawn in the
        // user_center_divide_line color.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, getColorExt(R.color.user_center_divide_line)))
        //适配器
        adapter = UserAdapter(this, this)

        recyclerView.adapter = adapter

        // Runs only after the adapter is attached, because initData ends by calling
        // adapter.setData.
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart rather than onCreate so the header refreshes after returning from
        // LoginActivity or MyInfoActivity.
        initLogin()
    }

    private fun initLogin() {
        // When not logged in, the adapter user is set to null. Otherwise it is loaded from the
        // saved prefs, not fetched anew.
        if (!checkLogin()) {
            adapter.user = null
        } else {
            adapter.user = UserPrefsUtils.userPrefsUtils.getUserInfo()
        }
    }


    /**
     * Receives either a view id (R.id.*) or one of the integer positions set in initData. A value
     * matching no branch does nothing.
     */
    override fun getItemViewClick(position: Int) {
        when (position) {
            //设置
            R.id.setting -> {
                // Settings opens MyInfoActivity when logged in and LoginActivity otherwise,
                // instead of going through LoginUtils.checkLoginAction.
                if (checkLogin()) {
                    startActivity<MyInfoActivity>()
                } else {
                    startActivity<LoginActivity>()
                }
            }

            // 优惠券
            R.id.coupon -> {
                LoginUtils.checkLoginAction { startActivity<CouponActivity>() }
            }
            // 积分
            R.id.integral -> {
                LoginUtils.checkLoginAction { startActivity<IntegralActivity>() }
            }
            // 我的车位
            R.id.monthly_vehicle -> {
                LoginUtils.checkLoginAction { startActivity<MyVehicleActivity>() }
            }
            // 我的钱包
            R.id.wallet -> {
                LoginUtils.checkLoginAction { startActivity<MyWalletActivity>() }
            }
            // 包月缴费记录
            R.id.monthly_payment_record -> {
                LoginUtils.checkLoginAction { startActivity<MonthlyPaymentRecordActivity>() }
            }
            // 发票链接
            R.id.invoice_link -> {
                LoginUtils.checkLoginAction { startActivity<InvoiceListActivity>() }
            }
            // 我的上报
            R.id.report -> {
                LoginUtils.checkLoginAction { startActivity<ParkingReportListActivity>() }
            }

            //评价-
            R.id.evaluate -> {
                // Evaluation and the integer positions below open without any login check.
                startActivity<ParkingEvaluateActivity>()
            }
            //拖欠费用-----查询
            4 -> {
                // Passes "type" = 1 as an intent extra to QuickPaymentActivity.
                startActivity<QuickPaymentActivity>("type" to 1)
            }
            //联系我们
            2 -> {
                // Asks for confirmation first. Only on confirm is CALL_PHONE requested, and
                // onGranted checks the permission again before calling.
                DialogUtils.instance.showAlertForAnko(this, String.format(getString(R.string.reminder04), getString(R.string.call_phone))) { _, _ ->
                    handlePermission(arrayOf(Manifest.permission.CALL_PHONE), object : DefaultPermissionListener(this) {
                        override fun onGranted() {
                            if (ContextCompat.checkSelfPermission(this@UserInfoActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                AppUtils.instance.callPhone(this@UserInfoActivity, "000-00000000000")
                            }
                        }
                    })
                }
            }
            //关于我们
            3 -> {
                // Both web rows open WebViewClientActivity with a "title" extra taken from the
                // string resource and a "webUrl" extra.
                startActivity<WebViewClientActivity>("title" to getString(R.string.user_about_us), "webUrl" to "http://static.company.example/link/about_us.html")
            }
            //帮助
            1 -> {
                startActivity<WebViewClientActivity>("title" to getString(R.string.user_help), "webUrl" to "http://static.company.example/link/help/index.html")
            }
        }
    }


    /**
     * Presenter callback: shows the given user in the adapter and saves the same value, which may
     * be null, to prefs so the next initLogin reads it.
     */
    override fun getUserPerInfo(user: User?) {
        adapter.user = user
        UserPrefsUtils.userPrefsUtils.putUserInfo(user)
    }

    /**
     * Clears both the saved user and the adapter user, so the screen shows the logged-out state.
     */
    override fun showLogin() {
        UserPrefsUtils.userPrefsUtils.putUserInfo(null)
        adapter.user = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerInBus(this) in initEvent.
        Bus.unregister(this)
    }
}
