/*
 * Hosts the passenger home screen: four bottom tab containers swap a fresh fragment into
 * fl_content and highlight the chosen tab's icon and label. onCreate binds the tabs, opens the
 * shared web socket and checks the stored token. A long enough token fetches user info and shows
 * the default fragment; otherwise the login screen opens. A runnable posted one second later
 * uploads the push client id and starts the web view kernel and crash reporting. A broadcast
 * receiver turns JSON broadcasts into notifications, onResume asks the presenter for the newest
 * version (answered in newVersion), and onNewIntent switches tabs from a "mesg" extra.
 */
package com.zennomex.renmevik.passenger.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.ext.logDebug
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.widgets.popup.PopNewVersionDialog
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.passenger.presenter.MainPresenter
import com.zennomex.renmevik.passenger.presenter.view.MainView
import com.zennomex.renmevik.passenger.ui.fragment.HoteFragment
import com.zennomex.renmevik.passenger.ui.fragment.ParkingAdvertFragment
import com.zennomex.renmevik.passenger.ui.fragment.ParkingContentFragment
import com.zennomex.renmevik.passenger.ui.fragment.TourFragment
import com.zennomex.renmevik.passenger.utils.NotificationHelper
import com.zennomex.renmevik.provider.arouter.path.ARouterPath
import com.zennomex.renmevik.provider.arouter.utils.ARouterUtils
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.gyf.barlibrary.ImmersionBar
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.activity_main_home.*
import org.java_websocket.enums.ReadyState
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 * 首页：底部四个标签切换对应的 Fragment
 */
@Route(path = ARouterPath.APP.ACTIVITY_URL_MAIN_HOME)
class HomeMainActivity : BaseMvpActivity<MainPresenter>(), View.OnClickListener,
    MainView {
    /**
     * Required by MainView. It does nothing on this screen, and neither do the three overrides
     * that follow.
     */
    override fun updateCid(t: Boolean) {

    }

    override fun getPublishResult(t: PublishTripBean) {
    }

    override fun apkDownload(t: Boolean) {
    }

    override fun cancelTrip(t: Boolean) {
    }


    /**
     * Stays null until newVersion decides an update is needed. It is kept in a field so onDestroy
     * can dismiss a dialog that is still showing.
     */
    var dialog: PopNewVersionDialog? = null

    /**
     * Posted from onCreate on the app-wide handler with a 1000 ms delay, so this setup runs a
     * second after onCreate instead of inside it. The client id is sent to the presenter only when
     * both it and the user id are non-null and non-empty.
     */
    private val runnableCID: Runnable = Runnable {
        val cid = AppPrefsUtils.getAppPrefsUtils().getString("clientid")
        Log.e("BaseActivity", "cid==: $cid")
        // Example: a stored clientid of "" or a missing user id skips the upload, but the two init
        // calls below still run.
        if (!cid.isNullOrEmpty() && !com.zennomex.renmevik.provider.ext.getUserId().isNullOrEmpty()) {
            mPresenter.updateCID(cid)
        }

        initX5Web()

        initBugly()
    }


    override fun showError(msg: String) {
        super.showError(msg)
    }

    override fun onResume() {
        super.onResume()
        logDebug(this, "jieshu")
        // Runs on every resume. The answer arrives in newVersion, where a process-wide flag keeps
        // the dialog from appearing again.
        mPresenter.getNewVision()

    }

    /**
     * Called when a new intent is delivered to this existing instance. The "mesg" extra picks a
     * tab: "NotificationMsg" selects the home tab and raises the process-wide notification flag,
     * "jiudian" selects the HoteFragment tab, and "jingqu" selects the TourFragment tab. A missing
     * extra or any other value leaves the screen as it was, and the begun transaction is never
     * committed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val mesg = intent.getStringExtra("mesg")
        Log.e(
            "BaseActivity",
            "onResumeNotificationMsg ==: $mesg"
        )
        //提供的系统操作类，可以直接通过这个类把我们的fragment添加到Activity中去
        val transaction = supportFragmentManager.beginTransaction()
        if (mesg != null) {
            when (mesg) {
                "NotificationMsg" -> {
                    BaseApplication.setOnResumeNotificationMsg(true)
                    // Each branch repeats the icon and color resets used in onClick. The selected
                    // tab gets its "_h" drawable and tan_home, and the other three get their plain
                    // drawables and common_gray_7. Keep both places in step when adding a tab.
                    imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy_h))
                    home_tv.setTextColor(resources.getColor(R.color.tan_home))

                    imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd))
                    mine_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq))
                    lyjq_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy))
                    jdcy_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    // replace drops the current fragment and creates a new instance, so the tab's
                    // earlier state is not carried over.
                    transaction.replace(R.id.fl_content, ParkingContentFragment()).commit()
                }

                "jiudian" -> {
                    imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy))
                    home_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd))
                    mine_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq))
                    lyjq_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy_h))
                    jdcy_tv.setTextColor(resources.getColor(R.color.tan_home))

                    transaction.replace(R.id.fl_content, HoteFragment()).commit()
                }

                "jingqu" -> {
                    imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy))
                    home_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd))
                    mine_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq_h))
                    lyjq_tv.setTextColor(resources.getColor(R.color.tan_home))

                    imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy))
                    jdcy_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                    transaction.replace(R.id.fl_content, TourFragment()).commit()
                }
            }
        }

    }

    /**
     * Detaches from Bus, closes a pending version dialog so it does not outlive the window, and
     * unregisters the receiver that onCreate always registers.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        dialog?.dismiss()
        unregisterReceiver(mStandardReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Receives the result of the getUserPerInfo call made in onCreate. A non-null user is saved to
     * the user preferences. A null user opens the login screen, but unlike showLogin this activity
     * is not finished.
     */
    override fun getLoginResult(user: User?) {
        if (user != null) {
            UserPrefsUtils.getUserPrefsUtils().putUserInfo(user)
        } else {
            ARouterUtils.getInstance().startNavigation("/user/LoginActivity")
        }
    }

    override fun getCustomers(t: BaseNewEntity<CustomerBean>) {
    }

    /**
     * Elvis binds tighter than <, so this compares the installed code with (t.code ?: 0). Example:
     * installed 12 and server 13 with the flag false sets the flag and shows the dialog, and a
     * later resume with the same answer shows nothing. A null code becomes 0 and so never triggers
     * the dialog for a positive installed code.
     */
    override fun newVersion(t: VersionBean) {
        if (AppUtils.getInstance()
                .getAppVersionCode(this) < t.code ?: 0 && !BaseApplication.isUpdate()
        ) {
            BaseApplication.setUpdate(true)
            // Null title and info become empty strings, and a null update type becomes 0.
            dialog = PopNewVersionDialog(this).setData(
                t.updatetitle ?: "",
                t.updateinfo ?: "",
                t.updatetype ?: 0
            ).setOnItemClickListener(object :
                PopNewVersionDialog.OnItemClickListenerDialog {
                // Any click, whatever its operatingType, first asks for read storage permission.
                // upgradeApk runs only after that permission is granted, and a denial is left to
                // DefaultPermissionListener.
                override fun onDialogClick(operatingType: Int) {
                    handlePermission(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        object : DefaultPermissionListener(this@HomeMainActivity) {
                            override fun onGranted() {
                                AppUtils.getInstance().upgradeApk(this@HomeMainActivity, t)
                            }
                        })
                }
            })
            dialog?.show()
        }
    }



    /**
     * mPresenter can be used only after inject. setMView routes the presenter's results back to
     * the MainView methods of this activity.
     */
    override fun initInjectComponent() {
        DaggerParkingComponent
            .builder()
            .activityComponent(activityComponent)
            .parkModule(ParkModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_main_home
    }


    /**
     * The order matters: the tab views are bound before anything can switch tabs, and the socket
     * is opened before the login check. finish() in the else branch does not return early, so the
     * delayed runnable and the receiver are still set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏actionbar
        if (supportActionBar != null) supportActionBar!!.hide()
        initView()
        reconnectWebSocket()
        logDebug(this, "kaishi1")
        //设置默认的Fragment
        val user = UserPrefsUtils.getUserPrefsUtils().getUserInfo()
        // Any stored token longer than two characters counts as logged in. Example: "ab" has
        // length 2 and goes to the login screen, while "abc" fetches user info.
        if (user.token!!.length > 2) {
            mPresenter.getUserPerInfo(user.token!!)
            //初始化推送信息
            val mesg = intent.getStringExtra("mesg")
            Log.e(
                "BaseActivity",
                "onResumeNotificationMsg ==: $mesg"
            )
            // Only "NotificationMsg" is acted on here. The tab always starts at
            // ParkingContentFragment regardless of the extra, unlike in onNewIntent.
            if (mesg == "NotificationMsg") {
                BaseApplication.setOnResumeNotificationMsg(true)

            }
            // add rather than replace, because the container is empty on first creation.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, ParkingContentFragment())
                .commit()
        } else {
            ARouter.getInstance().build("/user/LoginActivity")
                .greenChannel().navigation()
            finish()
        }

        RenmeVikApp.getMHandler().removeCallbacks(runnableCID)
        // Runs runnableCID once, 1000 ms from now, on the handler shared through RenmeVikApp.
        RenmeVikApp.getMHandler().postDelayed(runnableCID, 1000)
        val filter = IntentFilter("com.zennomex.guoyi.passenger.broadcast") // 指定action，与发送广播中的action一致，才能收到哦
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from being delivered. The
        // registration is undone in onDestroy.
        ContextCompat.registerReceiver(
            this,
            mStandardReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }


    /**
     * Expects a "data" extra holding a JSON object with string fields "result", "title" and
     * "body". Example: {"result":"{}","title":"T","body":"B"} shows a notification with title T
     * and body B, passing 1 as the last argument. A missing key or malformed JSON throws inside
     * the try, so the stack trace is printed and no notification appears.
     */
    private val mStandardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.getStringExtra("data")

            Log.d(
                "BaseActivity",
                "[DemoUser-App1] 标准接收器1 收到: data =$data"
            )
            if (data == null) {
                return
            }

            try {
                val jsonObject = JSONObject(data)
                val trip = jsonObject.getString("result") //JSONObject
                val title = jsonObject.getString("title")
                val body = jsonObject.getString("body")
                // Parsed only to check that "result" itself holds a JSON object. The value is
                // discarded, but a malformed result throws and skips the notification.
                JSONObject(trip)
                NotificationHelper.showNotification(
                    this@HomeMainActivity,
                    title,
                    body,
                    1,
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * Only two states trigger work. A socket that was never connected is opened with
     * connect(), which starts the handshake without waiting on the calling thread. A CLOSING or
     * CLOSED socket is reopened with reconnect(). An OPEN socket is left alone.
     */
    private fun reconnectWebSocket() { //判断webSocket是否连接成功
        // In the Java-WebSocket library, connect() throws IllegalStateException when this client
        // was already started once. That case is swallowed, leaving the socket as it was.
        if (BaseApplication.getMWebSocketClient()!!.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
            try {
                BaseApplication.getMWebSocketClient()!!.connect()
            } catch (e: IllegalStateException) {
            }
        } else if (BaseApplication.getMWebSocketClient()!!
                .getReadyState() === ReadyState.CLOSING || BaseApplication
                .getMWebSocketClient()!!
                .getReadyState() === ReadyState.CLOSED
        ) {
            BaseApplication.getMWebSocketClient()!!.reconnect()
        }
    }

    fun initImmersionBarLogin() {
        // Colors the status bar with common_home_blue and uses dark status icons.
        // fitsSystemWindows(false) lets the layout extend under the bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.common_home_blue)
            .fitsSystemWindows(false).statusBarDarkFont(true)
            .init()
    }

    /**
     * Registers this activity as the click listener of the four tab containers, so onClick tells
     * them apart by view id.
     */
    fun initView() {
            val homeRl = findViewById<RelativeLayout>(R.id.homeRl)
            homeRl.onClick(this)
            val mineRl = findViewById<RelativeLayout>(R.id.mineRl)
            mineRl.onClick(this)
            val homejdcyRl =
                findViewById<RelativeLayout>(R.id.homejdcyRl)
            homejdcyRl.onClick(this)
            val homelyjqRl =
                findViewById<RelativeLayout>(R.id.homelyjqRl)
            homelyjqRl.onClick(this)

    }

    private fun initRequestManifest() {
        // Asks for storage, both location, phone call and phone state permissions in one request.
        // onGranted is empty, so a grant triggers nothing further here.
        handlePermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE
            ),
            object : DefaultPermissionListener(this@HomeMainActivity) {
                override fun onGranted() {
                }

            })
    }

    /**
     * Called through the base activity when a login is required. greenChannel skips ARouter
     * interceptors on the way to the login screen, and this screen is then closed.
     */
    override fun showLogin() {
        super.showLogin()
        //获取登录态提示用户登录
        ARouter.getInstance().build("/user/LoginActivity")
            .greenChannel().navigation()
        finish()
    }

    /**
     * Each branch highlights one tab and grays the other three before replacing fl_content: homeRl
     * shows ParkingContentFragment, mineRl shows ParkingAdvertFragment, homejdcyRl shows
     * HoteFragment and homelyjqRl shows TourFragment. A null view or any other id leaves the
     * transaction uncommitted.
     */
    override fun onClick(v: View?) {
        val transaction = supportFragmentManager.beginTransaction()
        when (v?.id) {
            R.id.homeRl -> {
                imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy_h))
                home_tv.setTextColor(resources.getColor(R.color.tan_home))

                imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd))
                mine_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq))
                lyjq_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy))
                jdcy_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                // A new fragment instance is created on every tap, even when the same tab is
                // tapped twice.
                transaction.replace(R.id.fl_content, ParkingContentFragment()).commit()
            }
            R.id.mineRl -> {
                imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy))
                home_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd_h))
                mine_tv.setTextColor(resources.getColor(R.color.tan_home))

                imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq))
                lyjq_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy))
                jdcy_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                transaction.replace(R.id.fl_content, ParkingAdvertFragment()).commit()
            }
            R.id.homejdcyRl -> {
                imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy))
                home_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd))
                mine_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq))
                lyjq_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy_h))
                jdcy_tv.setTextColor(resources.getColor(R.color.tan_home))

                transaction.replace(R.id.fl_content, HoteFragment()).commit()
            }
            R.id.homelyjqRl -> {
                imageHome.setImageDrawable(resources.getDrawable(R.drawable.zy))
                home_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imageMine.setImageDrawable(resources.getDrawable(R.drawable.wd))
                mine_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                imagelyjq.setImageDrawable(resources.getDrawable(R.drawable.lyjq_h))
                lyjq_tv.setTextColor(resources.getColor(R.color.tan_home))

                imagejdcy.setImageDrawable(resources.getDrawable(R.drawable.jdcy))
                jdcy_tv.setTextColor(resources.getColor(R.color.common_gray_7))

                transaction.replace(R.id.fl_content, TourFragment()).commit()
            }
        }
    }

    /**
     * Runs from runnableCID and uses the application context, so the kernel setup is not tied to
     * this activity. The callback only logs whether the X5 kernel loaded.
     */
    private fun initX5Web() {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        val cb = object  : QbSdk.PreInitCallback {
            override fun onViewInitFinished(p0: Boolean) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                logDebug(this,"初始化结果" + p0)
            }

            override fun onCoreInitFinished() {
            }
        }
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb)
    }

    /**
     * Builds a CrashReport strategy, tags reports with the current user id, and attaches extra
     * data from a crash callback. Any exception during this setup is only logged, and the app goes
     * on without crash reporting.
     */
    private fun initBugly() {
        try {
            val strategy = CrashReport.UserStrategy(applicationContext)
            CrashReport.putUserData(
                applicationContext,
                "userId",
                com.zennomex.renmevik.provider.ext.getUserId()
            )
            strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
                // At crash time, attaches the web view's crash extra message under the key
                // "WebViewClientActivity".
                override fun onCrashHandleStart(
                    crashType: Int,
                    errorType: String?,
                    errorMessage: String?,
                    errorStack: String?
                ): MutableMap<String, String>? {
                    val map = LinkedHashMap<String, String>()
                    map["WebViewClientActivity"] =
                        WebView.getCrashExtraMessage(applicationContext)
                    return map
                }

                // Supplies a fixed byte payload as the crash's extra binary data.
                override fun onCrashHandleStart2GetExtraDatas(
                    crashType: Int,
                    errorType: String?,
                    errorMessage: String?,
                    errorStack: String?
                ): ByteArray? {
                    return try {
                        "Extra data".toByteArray(Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        null
                    }
                }

            })
            // The third argument is the debug flag, passed as true here.
            CrashReport.initCrashReport(
                applicationContext,
                "YOUR_BUGLY_APP_ID",
                true,
                strategy
            )
        } catch (ex: Exception) {
            ex.message?.let { Log.e("initializeService", it) }
        }
    }


}
