/*
 * Shows a passenger's profile and settings screen. On creation it fills the name, avatar and
 * road-condition switch from stored preferences, and on every resume it asks the injected
 * presenter for the user record tied to the stored token. The presenter answers through
 * getLoginResult, which updates the views and writes nickname, phone number and avatar back to
 * preferences, so the next creation starts from the latest values. A single click handler sends
 * each tapped row to a web page, a system settings screen, the login screen, a permission-gated
 * phone call or a logout confirmation. A confirmed logout ends in updateCid, which clears the
 * token and restarts at login.
 */
package com.zennomex.renmevik.passenger.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.zennomex.renmevik.base.common.AppManager
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.ui.fragment.BaseMvpFragment
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.popup.PermissionDialog
import com.zennomex.renmevik.chat.base.utils.StatusBarUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.presenter.ParkingAdvertPresenter
import com.zennomex.renmevik.passenger.presenter.view.ParkingAdvertView
import com.zennomex.renmevik.provider.ext.checkLogin
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.ui.activity.LoginActivity
import com.zennomex.renmevik.user.ui.activity.LogoutActivity
import kotlinx.android.synthetic.main.fragment_parking_advert.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts both as the view the presenter reports back to and as the one click listener shared by
 * every row that initEvent registers.
 */
class ParkingAdvertFragment  : BaseMvpFragment<ParkingAdvertPresenter>() , ParkingAdvertView, View.OnClickListener {
    override fun setLayoutId(): Int {
        // Recolours the status bar as a side effect of supplying the layout; activity!! means this
        // throws if the fragment is not attached yet.
        StatusBarUtils.setStatusBarColor(activity!!, Color.parseColor("#FFF0E3"))
        return R.layout.fragment_parking_advert
    }

    override fun initInjectComponent() {
        // mPresenter is only assigned by inject, so attachView has to come after it; attaching
        // registers this fragment as the view that receives getLoginResult and updateCid.
        DaggerParkingComponent.builder()
            .parkModule(ParkModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // By this point the layout is inflated, so the synthetic view references used by initView
        // and initEvent resolve to real views.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so a nickname or avatar changed in one of the web
        // pages shows up once the presenter answers.
        mPresenter.getUserPerInfo(AppPrefsUtils.appPrefsUtils.getString("passenger_token"))
    }
    private fun initView() {
        // An empty or missing nickname falls back to the stored phone number. For example, a
        // stored nickname of "" has length 0, so the phone number is shown.
        if (AppPrefsUtils.appPrefsUtils.getString("passenger_nickname") !=null && AppPrefsUtils.appPrefsUtils.getString("passenger_nickname")!!.length>0){
            userName.setText(AppPrefsUtils.appPrefsUtils.getString("passenger_nickname"))}else{
            userName.setText(AppPrefsUtils.appPrefsUtils.getString("passenger_phoneNumber"))
        }

        // The avatar loads only when the stored string is longer than 2 characters; otherwise the
        // layout's default image stays in place.
        if (AppPrefsUtils.appPrefsUtils.getString("passenger_faceImage") !=null && AppPrefsUtils.appPrefsUtils.getString("passenger_faceImage")!!.length>2){
            GlideUtils().loadHeadCircle(activity!!,AppPrefsUtils.appPrefsUtils.getString("passenger_faceImage")!!,touxiangImg,R.drawable.tx)
        }
        // The switch is restored before initEvent attaches its listener, so restoring the stored
        // state does not write it back to preferences.
        switchLk.setChecked(AppPrefsUtils.appPrefsUtils.getBoolean("passenger_lukuang"))
    }


    private fun initEvent() {
        // Only views registered here reach onClick; a new row needs a line here as well as a
        // branch there.
        touxiangImg.onClick(this)
        youHuiTv.onClick(this)
        buyCarListTv.onClick(this)
        userName.onClick(this)
        NotifyManeger.onClick(this)
        ddhIcon.onClick(this)
        xximg.onClick(this)
        acountManger.onClick(this)
        msgManeger.onClick(this)
        permissionManeger.onClick(this)
        luerLl.onClick(this)
        aboutUs.onClick(this)
        Logout.onClick(this)
        xianzaichufaRl.onClick(this)
        uregirsterRl.onClick(this)
        // Every toggle is saved immediately under the same key initView reads, so the choice
        // survives the next creation of the screen.
        switchLk.setOnCheckedChangeListener({ button, b ->
            if(b) {
                AppPrefsUtils.appPrefsUtils.putBoolean("passenger_lukuang",true)
            } else {
                AppPrefsUtils.appPrefsUtils.putBoolean("passenger_lukuang",false)
            }
        })
    }
    override fun onClick(v: View?) {
        // The single CALL_PHONE permission requested by both calling paths below.
        var ss = arrayOf(
            Manifest.permission.CALL_PHONE
        )
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            // Opens the system notification settings for this app through AppUtils; no login is
            // needed.
            R.id.NotifyManeger-> {//通知设置
                AppUtils.instance.openNotificationSettings(activity!!)
            }
            R.id.uregirsterRl-> {//注销账号
                // Opens the account cancellation screen with no extras and no login check.
                AnkoInternals.internalStartActivity(requireActivity(), LogoutActivity::class.java, emptyArray())
            }
            R.id.userName->{  //昵称设置
                // Nickname, avatar, coupon and ride-record pages require login and send guests to
                // LoginActivity; the remaining web rows open without a check.
                if (checkLogin()) {
                    WebViewNewClientActivity.actionStart(
                        activity!!,
                        "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/nickname-setting/index",
                        "昵称",
                        "1"
                    )
                } else {
                    AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, emptyArray())
                }

            }
            R.id.touxiangImg->{  //头像设置
                if (checkLogin()) {
                    WebViewNewClientActivity.actionStart(
                        activity!!,
                        "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/photo-setting/index",
                        "用户头像",
                        "1"
                    )
                } else {
                    AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, emptyArray())
                }


            }
            R.id.youHuiTv->{//优惠券
                if (checkLogin()) {
                    WebViewNewClientActivity.actionStart(
                        activity!!,
                        "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/coupon/list",
                        "优惠券",
                        "1"
                    )
                } else {
                    AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, emptyArray())
                }

            }
            R.id.buyCarListTv->{ //乘车记录
                if (checkLogin()) {
                    WebViewNewClientActivity.actionStart(
                        activity!!,
                        "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/order/passenger/list",
                        "乘车记录",
                        "1"
                    )
                } else {
                    AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, emptyArray())
                }

            }

            R.id.xximg->{ //消息中心
                // Unlike the rows above, the message centre opens whether or not the user is
                // logged in.
                WebViewNewClientActivity.actionStart(
                    activity!!,
                    "http://h5.example/app-h5/zennomex/travel/#/",
                    "消息中心",
                    "1"
                )
            }

            R.id.ddhIcon-> { //拨打电话
                // passenger_CALL_PHONE records that the permission was granted once. When it is
                // set, the request goes straight to handlePermission. Otherwise an explanation
                // dialog appears first, and the request starts only after the user taps it. In
                // both paths a grant sets the flag and the permission is checked again before
                // dialing.
                if (activity!=null) {
                    // The default of false means the very first tap always shows the explanation
                    // dialog.
                    if (AppPrefsUtils.appPrefsUtils.getBoolean("passenger_CALL_PHONE",false)) {
                        handlePermission(ss, object : DefaultPermissionListener(activity!!) {
                            override fun onGranted() {
                                AppPrefsUtils.appPrefsUtils.putBoolean("passenger_CALL_PHONE",true)
                                // callPhone runs only while the permission is actually held at
                                // this moment, not merely because onGranted was called.
                                if (ContextCompat.checkSelfPermission(
                                        activity!!,
                                        Manifest.permission.CALL_PHONE
                                    )
                                    == PackageManager.PERMISSION_GRANTED
                                ) {
                                    AppUtils.instance.callPhone(
                                        activity!!,
                                        activity!!.getString(R.string.lianxidianhua).replace("-", "")
                                    )
                                }
                            }
                        })

                    } else {
                        PermissionDialog(activity!!)
                            .setData(
                                "拨打电话权限获取说明",
                                "         为了电话联了解更多细节服务，请您同意获取拨打电话权限。"
                            )
                            .setOnItemClickListener(object : PermissionDialog.OnItemClickListenerDialog {
                                // position is never read, so any item in the dialog starts the
                                // permission request.
                                override fun onDialogClick(position: Int) {
                                    handlePermission(
                                        ss,
                                        object : DefaultPermissionListener(activity!!) {
                                            override fun onGranted() {
                                                AppPrefsUtils.appPrefsUtils.putBoolean(
                                                    "passenger_CALL_PHONE",
                                                    true
                                                )
                                                if (ContextCompat.checkSelfPermission(
                                                        activity!!,
                                                        Manifest.permission.CALL_PHONE
                                                    )
                                                    == PackageManager.PERMISSION_GRANTED
                                                ) {
                                                    AppUtils.instance.callPhone(
                                                        activity!!,
                                                        activity!!.getString(R.string.lianxidianhua).replace(
                                                            "-",
                                                            ""
                                                        )
                                                    )
                                                }
                                            }
                                        })
                                }
                            }).show()
                    }
                }
            }
          R.id.acountManger->{ //账号与安全

              // Account, message, permission, legal and about pages each open as a web page titled
              // with the row's label and passing "1" as the last argument, the same as the
              // login-gated rows.
              WebViewNewClientActivity.actionStart(
                  activity!!,
                  "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/account-safe/index",
                  "账号与安全",
                  "1"
              )

          }
            R.id.msgManeger->{ //消息管理

              WebViewNewClientActivity.actionStart(
                  activity!!,
                  "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/message-setting/index",
                  "消息管理",
                  "1"
              )
            }

            R.id.permissionManeger->{ //权限管理
                WebViewNewClientActivity.actionStart(
                    activity!!,
                    "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/authority-setting/index",
                    "权限管理",
                    "1"
                )
            }
            R.id.luerLl->{ //法律条款与平台规则
                WebViewNewClientActivity.actionStart(
                    activity!!,
                    "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/index",
                    "法律条款与平台规则",
                    "1"
                )
            }

            R.id.aboutUs->{ //关于我们
                WebViewNewClientActivity.actionStart(
                    activity!!,
                    "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/about-us/index",
                    "关于我们",
                    "1"
                )
            }
            R.id.Logout->{  //退出登录
                // Logout asks first; only a confirmed logout clears the CID on the server
                // through the presenter, and updateCid ends the session when that call succeeds.
                DialogUtils.instance.showActionDialog(
                    activity!!,
                    activity!!.getStringExt(R.string.logout_s),
                    null,
                    activity!!.getStringExt(R.string.cancel),
                    activity!!.getStringExt(R.string.right),
                    { _, _ -> mPresenter.updateCID("") }, null
                )
            }
        }
    }


    /**
     * Receives the presenter's answer to getUserPerInfo; a null user leaves the screen and
     * preferences untouched. Every view access is null-checked because the answer can arrive after
     * the views are gone.
     */
    override fun getLoginResult(t: User?) {
        if(t!=null){

            // A non-null nickname is shown and stored. Otherwise the phone number is shown and
            // stored under its own key, which initView then uses as the fallback.
            if(t.nickname!=null){
                if (userName!=null) {
                    userName?.setText(t.nickname)
                    AppPrefsUtils.appPrefsUtils.putString("passenger_nickname",t.nickname!!)
                }
            }else{
                if (userName!=null) {
                    userName?.setText(t.phoneNumber)
                    AppPrefsUtils.appPrefsUtils.putString("passenger_phoneNumber",t.phoneNumber!!)
                }
            }

            // Uses the same more-than-2-characters rule as initView but loads through loadHead
            // rather than loadHeadCircle. The URL is stored only when the view still exists.
            if(t.faceImage!=null&&t.faceImage!!.length>2){
                if (touxiangImg!=null) {
                    GlideUtils().loadHead(
                        activity!!,
                        t.faceImage!!,
                        touxiangImg,
                        R.drawable.tx
                    )
                    AppPrefsUtils.appPrefsUtils.putString("passenger_faceImage",t.faceImage!!)
                }
            }

            // The mileage value is shown out of 5 and picks the badge drawn to the right of the
            // name. For example, 3 gives "3/5" and the bjhy badge. A value outside 1 to 5 still
            // sets the text but leaves the badge as it was.
            if(t.userMileageValue!=null){
                val index = t!!.userMileageValue!!.toInt()
              if (lichengzhi!=null) {
                  lichengzhi.text = t!!.userMileageValue.toString()+"/5"
              }
            if(t.userMileageValue==1){
                if (userName!=null) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        activity!!.resources.getDrawable(R.drawable.byhy),
                        null
                    )
                }
            }else  if(t.userMileageValue==2){
                if (userName!=null) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        activity!!.resources.getDrawable(R.drawable.hjhy),
                        null
                    )
                }
            }else if(t.userMileageValue==3){
                if (userName!=null) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        activity!!.resources.getDrawable(R.drawable.bjhy),
                        null
                    )
                }
            }
            else if(t.userMileageValue==4){
                if (userName!=null) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        activity!!.resources.getDrawable(R.drawable.zshy),
                        null
                    )
                }
            }
            else if(t.userMileageValue==5){
                if (userName!=null) {
                    userName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        activity!!.resources.getDrawable(R.drawable.heijhy),
                        null
                    )
                }
            }
            }
        }

    }

    /**
     * Runs after the presenter's CID update. false leaves the user logged in and on this screen.
     */
    override fun updateCid(t: Boolean) {
        if(!t){
            return
        }
        //注销
        AppPrefsUtils.appPrefsUtils.putString("passenger_token","")
        // Finishes every activity AppManager tracks. The login intent is then built from this
        // fragment's activity, which is finished only after startActivity.
        AppManager.instance.finishAllActivity()
        activity!!.startActivity(
            Intent(activity,Class.forName("com.zennomex.renmevik.user.ui.activity.LoginActivity"))
        )
        activity!!.finish()
    }

}
