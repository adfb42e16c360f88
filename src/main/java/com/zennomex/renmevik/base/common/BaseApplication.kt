/*
 * Starts the app's shared services and keeps a passenger WebSocket connection alive. onCreate
 * resets the companion-object flags and passenger fields, then sets up crash reporting, routing,
 * refresh-layout defaults, the socket client and the Dagger component, in that order. Once the
 * socket opens, one timer sends a heartbeat every 5 s and a second checks every 10 s that a
 * heartbeat reply came within 20 s; if none did, it rebuilds the client and reconnects. Parsed
 * socket messages and successful AMap location fixes are both posted on Bus as WebSocketEvent, so
 * subscribers receive both through one event type.
 */
package com.zennomex.renmevik.base.common

import android.app.Application
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.event.WebSocketEvent
import com.zennomex.renmevik.base.injection.component.AppComponent
import com.zennomex.renmevik.base.injection.component.DaggerAppComponent
import com.zennomex.renmevik.base.injection.module.AppModule
import com.zennomex.renmevik.base.model.WebSocketBean
import com.zennomex.renmevik.base.model.WebSocketMsgBean
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.base.widgets.SmartAutoHeader
import com.zennomex.renmevik.rxbus.Bus
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import java.net.URI
import java.util.Timer
import java.util.TimerTask
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject

/**
 * The application object is itself the location listener: init stores it in mAMapLocationListener,
 * and initMapLocation registers it on the client it builds.
 */
class BaseApplication : Application(), AMapLocationListener {
    /**
     * Assigned by initInjection at the end of init, so reading it before onCreate finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent   //dagger2 inject
    private lateinit var application: Application
    /**
     * Heartbeat sender timer; mTimerTask is the task it runs.
     */
    private var mTimer: Timer? = null
    /**
     * Watchdog timer; mTimerTaskCheck is the task that compares the last heartbeat time with the
     * clock.
     */
    private var mTimerCheck: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var mTimerTaskCheck: TimerTask? = null
    private var userId: String? = null
    /**
     * PERIOD is the heartbeat interval in ms, and the watchdog runs every PERIOD * 2 = 10000 ms;
     * DELAY is the 100 ms start delay for both timers.
     */
    private val PERIOD = 5000
    private val DELAY = 100
    companion object {
        /**
         * Set in init; initMapLocation builds its client from it, so it can only run after
         * onCreate.
         */
        lateinit var mContext: Context

        /**
         * Without this JvmName, the generated getter and getMWebSocketClient() below would both
         * compile to getMWebSocketClient() and clash. The watchdog replaces this object on
         * reconnect, so a caller that kept a reference holds the old, closed client.
         */
        @get:JvmName("webSocketClient")
        lateinit var mWebSocketClient: WebSocketClient

        @JvmField var isUpdate = false
        @JvmField var isFresh = false
        @JvmField var isBackground = false
        var firstTime = true
        @JvmField var isShowMapLogo = true
        @JvmField var onResumeNotificationMsg = false

        fun getMWebSocketClient(): WebSocketClient = mWebSocketClient
        fun isUpdate(): Boolean = isUpdate
        fun setUpdate(update: Boolean) { isUpdate = update }
        fun setFresh(fresh: Boolean) { isFresh = fresh }
        fun setBackground(background: Boolean) { isBackground = background }
        fun isShowMapLogo(): Boolean = isShowMapLogo
        /**
         * Kotlin-side alias that reads and writes the same isShowMapLogo field.
         */
        var showMapLogo: Boolean
            get() = isShowMapLogo
            set(value) { isShowMapLogo = value }
        fun setOnResumeNotificationMsg(msg: Boolean) { onResumeNotificationMsg = msg }

        var customerName = ""
        // 乘车人的id
        var customerManagerId = 0L
        // 乘车人的类型
        var customerManagerType = 0

        /**
         * Holds (0, 0) until onLocationChanged gets its first successful fix.
         */
        var curentLocation = LatLonPoint(0.0,0.0)

        /**
         * Both are assigned outside init's direct work: the client only by initMapLocation, the
         * listener at the start of init.
         */
        lateinit var mLocationClient : AMapLocationClient
        lateinit var mAMapLocationListener : AMapLocationListener

        /**
         * The two privacy calls come before the client is built, because the constructor can
         * throw. Options ask for continuous fixes every 3000 ms, with no address, no mock
         * locations and a 20 s network timeout. Nothing here starts locating; startLocation does
         * that.
         */
        @Throws(Exception::class)
        fun initMapLocation(){
            //地图隐私政策
            AMapLocationClient.updatePrivacyShow(mContext,true,true)
            AMapLocationClient.updatePrivacyAgree(mContext,true)
            mLocationClient = AMapLocationClient(mContext)
            //设置定位回调监听
            mLocationClient.setLocationListener(mAMapLocationListener)

            //初始化AMapLocationClientOption对象
            val mLocationOption = AMapLocationClientOption()
            mLocationOption.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Transport

            //定位模式（LocationMode）
            // Hight_Accuracy高精度、Device_Sensors仅设备、Battery_Saving低功耗。
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

            //获取一次定位结果 false
            mLocationOption.isOnceLocation = false

            //自动触发间隔。
            mLocationOption.interval = 3000L
            // 获取得到的定位信息中是否具有地址信息
            mLocationOption.isNeedAddress = false
            // 是否允许模拟位置
            mLocationOption.isMockEnable = false
            //设置网络请求超时时间 单位毫秒
            mLocationOption.httpTimeOut = 20000
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption)
        }
    }
    /**
     * Starts the Getui push SDK and sends its debug lines to logcat under PUSH_LOG.
     */
    private fun iniGetui() {
        PushManager.getInstance().apply {

            initialize(this@BaseApplication)
            setDebugLogger(this@BaseApplication) {
                //打印log
                Log.i("PUSH_LOG", it)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        init(this)
    }
    private fun init(context: Application) {
        // Must be set before initMapLocation, which registers this listener on the new client.
        mAMapLocationListener = this

        application = context
        mContext = context
        // Companion values are static, so each one is set back to its start value when the app is
        // created.
        isFresh = true
        firstTime = true
        isUpdate = false
        isBackground = false
        isShowMapLogo = true
        onResumeNotificationMsg = false
        customerName = ""
        customerManagerId = 0L
        customerManagerType = 0
        curentLocation = LatLonPoint(0.0,0.0)
        // A setting points Bugly's crash reports at another server (runs and tests: the stand-in).
        System.getProperty("app.buglyServer")?.let { CrashReport.setServerUrl(it) }
        //ARouter
        ARouter.init(application)
//服务配置
        initService(context)

//注册WebSocket长连接
        initWebSocket()
//初始化依赖注入
        initInjection()
    }
    /**
     * Calls stop before start, so a client that is already locating restarts instead of being
     * started on top of itself; initMapLocation must have run first.
     */
    private fun startLocation() {
        if (mLocationClient != null){
            mLocationClient.stopLocation()
            // 启动定位
            mLocationClient.startLocation()
        } else {
            mLocationClient.stopLocation()
            // 启动定位
            mLocationClient.startLocation()
        }
    }
    /**
     * Only builds the client and never connects it; connecting is left to connect(),
     * connectBlocking() or reconnectWebSocket. The URI comes from the app.socketUri system
     * property, with a fixed default when it is absent.
     */
    private fun initWebSocket() {
        val uri = URI.create(System.getProperty("app.socketUri") ?: "wss://socket.example/ws/pax")
        mWebSocketClient = object : WebSocketClient(uri) {
            override fun onOpen(serverHandshake: ServerHandshake) {
                Log.e("TAG", "initWebSocket onOpen: ====================")
                startTimerLoop()
                // Starting the 20 s window at the open matters after a reconnect: otherwise the
                // stale time from before the outage would trigger another reconnect on the next
                // check.
                HEARTBEAT_TIME = System.currentTimeMillis()
                checkHeartTimerLoop()
            }

            override fun onMessage(message: String) {
                Log.e("TAG", "onMessage: ===========$message")
                // Messages shorter than 10 characters are dropped without parsing.
                if (message.length >= 10) {
                    try {
                        val json = JSONObject(message)
                        // getString throws JSONException when "code" is missing; the outer catch
                        // logs it and the message is dropped.
                        val code = json.getString("code") ?: ""
                        // Heartbeat replies only refresh the timestamp and are not forwarded.
                        if (code == "HEARTBEAT") {
                            HEARTBEAT_TIME = System.currentTimeMillis()
                        }

                        if (code != "HEARTBEAT") {

                            // Each of data, userId and client must be present, or the message is
                            // dropped through the outer catch.
                            val data = json.getString("data")
                            val userId = json.getString("userId")
                            val client = json.getString("client")

                            try {
                                // Driver positions pass their data string on unparsed, with no
                                // message bean.
                                if (code == "DRIVER_POSITION_PUSH_GUEST") {
                                    var bean = WebSocketBean(userId, client, code, data!!, null)
                                    Bus.send(WebSocketEvent(bean))
                                } else {
                                    // Any other code has its data parsed into WebSocketMsgBean
                                    // with Gson, and the raw data string still travels in the
                                    // bean.
                                    GsonUtils.getInstance()
                                    // 解析失败时消息体为null，照常转发
                                    var websocketMsg: WebSocketMsgBean? = null
                                    try {
                                        websocketMsg = GsonUtils.getGson()
                                            ?.fromJson(data, WebSocketMsgBean::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    var bean = WebSocketBean(userId, client, code, data!!, websocketMsg)
                                    Bus.send(WebSocketEvent(bean))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            }

            // Neither errors nor closes trigger recovery here; the watchdog reconnects once no
            // heartbeat reply has arrived for 20 s.
            override fun onError(e: Exception) {
                Log.e("TAG", "onError: =============$e")
            }

            override fun onClose(i: Int, s: String?, b: Boolean) {
                Log.e("TAG", "onClose: ============$s")

            }
        }
    }

    /**
     * Time in ms of the last heartbeat reply or socket open; 0 means the socket has never opened,
     * and the watchdog then does nothing.
     */
    private var HEARTBEAT_TIME = 0L
    private fun checkHeartTimerLoop() {
        // The Timer and its task are created and scheduled once; a later onOpen leaves the running
        // watchdog as it is.
        if (mTimerCheck == null) {
            mTimerCheck = Timer()
        }
        if (mTimerTaskCheck == null) {
            mTimerTaskCheck = object : TimerTask() {
                override fun run() {
                    try {
                        val now = System.currentTimeMillis()
                        Log.e("TAG", "run: 检查心跳是否正常 $now  $HEARTBEAT_TIME")
                        // Example: replies stop right after an open at T. Checks run at T+0.1 s,
                        // T+10.1 s and T+20.1 s, and the last one sees 20100 > 20000 and
                        // reconnects. Detection therefore takes 20 to 30 s. If the reconnect
                        // fails, HEARTBEAT_TIME stays old and the next check tries again.
                        if (HEARTBEAT_TIME > 0 && now - HEARTBEAT_TIME > 20000) {
                            Log.e("TAG", "run: 检查websocket链接断了 开始重连")
                            try {
                                // The old client is closed and a fresh one replaces it, so
                                // reconnectWebSocket sees NOT_YET_CONNECTED and takes the
                                // connectBlocking path on a new object.
                                mWebSocketClient.close()
                                initWebSocket()
                                // connectBlocking runs on the watchdog's own Timer thread, so
                                // later checks wait until the connection opens or fails.
                                reconnectWebSocket()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The first check runs after 100 ms, then one runs every 10000 ms.
            mTimerCheck!!.schedule(mTimerTaskCheck, DELAY.toLong(), PERIOD * 2L)
        }
    }

    /**
     * A fresh client (NOT_YET_CONNECTED) connects and blocks until done; a CLOSING or CLOSED
     * client uses reconnect(); an OPEN client is left alone.
     */
    @Throws(InterruptedException::class)
    private fun reconnectWebSocket() {
        if (mWebSocketClient!=null){
            if (mWebSocketClient!!.readyState.equals(ReadyState.NOT_YET_CONNECTED)) {
                try {
                    mWebSocketClient!!.connectBlocking()// 连接
                } catch (e: IllegalStateException) {

                }
            } else if (mWebSocketClient!!.readyState.equals(ReadyState.CLOSING)
                    || mWebSocketClient!!.readyState.equals(ReadyState.CLOSED)) {
                mWebSocketClient!!.reconnect()
            }
        }

    }

    /**
     * Every 5 s, after a 100 ms delay, sends a HEARTBEAT frame as the PAX client. The user id is
     * read again from prefs on each tick, so a changed login shows up in the next beat. While the
     * socket is not open, ticks send nothing.
     */
    private fun startTimerLoop() {
        if (mTimer == null) {
            mTimer = Timer()
        }
        if (mTimerTask == null) {
            mTimerTask = object : TimerTask() {
                override fun run() {
                    try {
                        val userId = AppPrefsUtils.appPrefsUtils.getString("passenger_userid")
                        if (mWebSocketClient!=null && mWebSocketClient!!.isOpen)
                            mWebSocketClient!!.send("{ \"userId\": \"" + userId + "\",\"client\": \"PAX\",\"code\": \"HEARTBEAT\",\"data\": \"{}\"}")

                    } catch (e: Exception) {
                        Log.e("TAG", "run: $e")
                    }
                }
            }
            mTimer!!.schedule(mTimerTask, DELAY.toLong(), PERIOD.toLong())
        }
    }

    /**
     * Cancelling a Timer also drops its scheduled task; the fields keep their objects.
     */
    private fun cancelTimerLoop() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        if (mTimerCheck != null) {
            mTimerCheck!!.cancel()
        }
    }

    /**
     * Runs last in init and hands the application to AppModule.
     */
    private fun initInjection() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
    }

    /**
     * SmartRefreshLayout keeps these creators globally, so they must be set before any refresh
     * layout is built; Application.onCreate runs before any activity. Every layout then gets
     * SmartAutoHeader and a footer with 13 sp titles and 16 px icons.
     */
    private fun initService(context: Context) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.colorBackground, R.color.common_gray_2)//全局设置主题颜色
            SmartAutoHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.colorBackground, R.color.common_gray_2)

            ClassicsFooter(context).apply {
                setTextSizeTitle(13F)
                setDrawableSize(16F) //箭头大小
                setDrawableProgressSize(16F)
                setFinishDuration(200)
                setAccentColorId(R.color.common_gray_2)
                setDrawableMarginRight(6F)
            }
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        cancelTimerLoop()
        // closeBlocking waits for the close handshake before the process ends; a socket that never
        // opened has no handshake to wait for.
        if (mWebSocketClient.isOpen) mWebSocketClient.closeBlocking()
    }

    override fun onLocationChanged(p0: AMapLocation?) {
        // An errorCode of 0 marks a successful fix; failed fixes leave curentLocation at its last
        // value.
        if (p0!=null && p0.errorCode == 0){
            //定位坐标保存
            curentLocation = LatLonPoint(p0.latitude,p0.longitude)
            // The string is longitude first: for latitude 30.5 and longitude 114.3 it becomes
            // "114.3_30.5". It is posted under the same code as socket driver positions, with
            // empty userId and client.
            val latlotString = curentLocation.longitude.toString() + "_" + curentLocation.latitude
            Log.e("TAG", "onLocationChanged: 0000000000000000000000$latlotString")
            //发送定位
            Bus.send(WebSocketEvent(WebSocketBean("", "", "DRIVER_POSITION_PUSH_GUEST", latlotString, null)))
        }

    }
}
