/*
 * Shows the passenger's account screen and routes each menu row to the matching screen, web page
 * or support call. Setup registers this activity as the click listener for every row. onClick then
 * dispatches by view id, and most destinations are wrapped in LoginUtils.checkLoginAction. onStart
 * refreshes the name and avatar from the login state and the stored user info, and getUserPerInfo
 * saves fresh user data coming from the presenter. A LoginoutEvent on the bus closes the screen,
 * and onDestroy unregisters that subscription.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ui.activity.WebViewClientActivity
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.ui.activity.MyParkingListActivity
import com.zennomex.renmevik.park.manager.ui.activity.MyVehicleActivity
import com.zennomex.renmevik.passenger.ui.activity.ParkingCollectActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateListActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingOrderActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportListActivity
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.presenter.UserPresenter
import com.zennomex.renmevik.passenger.presenter.view.UserView
import com.zennomex.renmevik.passenger.weight.behavior.SampleUserInfoListBehavior
import com.zennomex.renmevik.payment.ui.activity.CouponActivity
import com.zennomex.renmevik.payment.ui.activity.IntegralActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceListActivity
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentRecordActivity
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity
import com.zennomex.renmevik.provider.ext.checkLogin
import com.zennomex.renmevik.provider.utils.LoginUtils
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.event.LoginoutEvent
import com.zennomex.renmevik.user.ui.activity.LoginActivity
import com.zennomex.renmevik.user.ui.activity.MyInfoActivity
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_user_info_v2.*
import org.jetbrains.anko.startActivity

class UserInfoActivityV2 : BaseMvpActivity<UserPresenter>(), UserView, View.OnClickListener {


    override fun setupViews() {
        // The behavior on scrollView needs the header's measured height, so it is fetched now but
        // initialised only after layout.
        val behavior = SampleUserInfoListBehavior.from(scrollView)
        // Wait until the header has been measured before positioning the list
        llHeadLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before the header has a size. A zero height is ignored
                // and the listener stays attached until a real height arrives.
                if (llHeadLayout.height > 0) {
                    // The listener is removed before initLoc because global layout fires on every
                    // relayout, and the positioning must not run again.
                    llHeadLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    behavior.initLoc()
                }
            }
        })
        initEvent()
    }

    private fun initEvent() {

        // These rows share this activity as their listener. Each id registered here needs a branch
        // in onClick, otherwise the click falls through to the empty else.
        llHeadLayout.onClick(this)
        userWallet.onClick(this)
        userIntegral.onClick(this)
        userCount.onClick(this)
        llOrderLayout.onClick(this)
        llPlateLayout.onClick(this)
        llCollectLayout.onClick(this)
        llVipLayout.onClick(this)
        llInvoiceLayout.onClick(this)
        llEvaluateLayout.onClick(this)
        llHelpLayout.onClick(this)
        llConnectLayout.onClick(this)
        llUpdateLayout.onClick(this)
        llAboutLayout.onClick(this)
        llVehicleLayout.onClick(this)
        llReportLayout.onClick(this)

        // The header's right icon uses its own lambda instead of the shared switch. Logged-in
        // users go to their profile and everyone else goes to the login screen.
        rightTextIv.onClick {
            if (checkLogin()) {
                startActivity<MyInfoActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }
        iconBack.onClick {
            finish()
        }
        llEvaluateLayout.onClick(this)
        //监听广播
        Bus.bus.ofType(LoginoutEvent::class.java).subscribe { event -> finish() }.registerInBus(this)
    }

    /**
     * Each branch returns right after its action, so exactly one action runs per click. A null
     * view gives a null id and ends in the else branch.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            // Header clicks are consumed without any action.
            R.id.llHeadLayout -> {
                return
            }
            // Account destinations such as the wallet are handed to checkLoginAction as a lambda
            // rather than started directly.
            R.id.userWallet -> {
                //我的钱包
                LoginUtils.checkLoginAction { startActivity<MyWalletActivity>() }
                return
            }
            R.id.userIntegral -> {
                //我的积分
                LoginUtils.checkLoginAction { startActivity<IntegralActivity>() }
                return
            }
            R.id.userCount -> {
                //我的券包
                LoginUtils.checkLoginAction { startActivity<CouponActivity>() }
                return
            }
            R.id.llOrderLayout -> {
                //我的订单
                LoginUtils.checkLoginAction { startActivity<ParkingOrderActivity>() }
                return
            }
            R.id.llVehicleLayout -> {
                //绑定车牌
                LoginUtils.checkLoginAction { startActivity<MyVehicleActivity>() }
                return
            }
            R.id.llCollectLayout -> {
                //收藏车场
                LoginUtils.checkLoginAction { startActivity<ParkingCollectActivity>() }
                return
            }
            R.id.llVipLayout -> {
                //月租缴费记录
                LoginUtils.checkLoginAction { startActivity<MonthlyPaymentRecordActivity>() }
                return
            }
            R.id.llPlateLayout -> {
                //我的车场
                LoginUtils.checkLoginAction { startActivity<MyParkingListActivity>() }
                return
            }
            R.id.llInvoiceLayout -> {
                //发票中心

                LoginUtils.checkLoginAction { startActivity<InvoiceListActivity>() }
                return
            }
            // Unlike the neighbouring rows, evaluations open directly without going through
            // checkLoginAction.
            R.id.llEvaluateLayout -> {
                //我的评价
                startActivity<ParkingEvaluateListActivity>()
                return
            }
            // Help and About open static pages in two different web view activities. Both pass an
            // empty string and "1" through unchanged as the extra arguments.
            R.id.llHelpLayout -> {
                //帮助与反馈
                WebViewNewClientActivity.actionStart(this, "http://static.vendor.example/link/help/index.html", "", "1")
                return
            }
            // The confirmation text is built by inserting the call_phone string into the
            // reminder04 format. CALL_PHONE is requested only from the dialog's callback, and the
            // actual dialing happens in CallPhonePermissionListener.onGranted.
            R.id.llConnectLayout -> {
                //联系客服
                DialogUtils.instance.showAlertForAnko(this, String.format(getStringExt(R.string.reminder04),
                        getStringExt(R.string.call_phone))) { dialog, which ->
                    handlePermission(arrayOf(android.Manifest.permission.CALL_PHONE), CallPhonePermissionListener(this))
                }
                return
            }
            R.id.llUpdateLayout -> {
                //检测更新

                return
            }
            R.id.llAboutLayout -> {
                // 关于我们

                WebViewClientActivity.actionStart(this, "http://static.vendor.example/link/about_us.html", "", "1")
                return
            }

            R.id.llReportLayout -> {

                LoginUtils.checkLoginAction { startActivity<ParkingReportListActivity>() }

                return
            }
            else -> {

            }
        }
    }

    /**
     * This runs on every return to the screen, so the name and avatar reflect a login or logout
     * made in another activity.
     */
    override fun onStart() {
        super.onStart()
        initLogin()
    }

    private fun initLogin() {
        // When logged out, the name is cleared and the default head icon is shown. When logged in,
        // the nickname comes from the stored user info and the avatar image is left as it was.
        if(!checkLogin()){
            userName.text = ""
            userIcon.setImageResource(R.drawable.icon_user_default_head)
        }else{
            val mUserInfo = UserPrefsUtils.userPrefsUtils.getUserInfo()
            userName.text = mUserInfo.nickname
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_user_info_v2

    /**
     * Building the component fills mPresenter. The view is then attached by hand, so the presenter
     * can call back into getUserPerInfo.
     */
    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
                .activityComponent(activityComponent)
                .parkModule(ParkModule())
                .build().inject(this)
        mPresenter.mView = this
    }

    /**
     * The received user is saved to preferences first, so a later initLogin reads the same
     * nickname. A null user sets the name text to null.
     */
    override fun getUserPerInfo(user: User?) {
        UserPrefsUtils.userPrefsUtils.putUserInfo(user)
        userName.text = user?.nickname
    }

    /**
     * The status bar uses the primary colour with light icons, and fitsSystemWindows keeps the
     * content below the bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriptions tied to this activity through registerInBus, including the
        // logout listener from initEvent.
        Bus.unregister(this)
    }

}
