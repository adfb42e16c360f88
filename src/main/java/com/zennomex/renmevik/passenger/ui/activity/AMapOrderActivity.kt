/*
 * Runs a passenger's ride-order screen on an AMap map. It either starts a new trip from intent
 * extras or shows an existing order, then moves the screen through the waiting, accepted,
 * driver-at-pickup, in-trip, arrived and cancelled stages. onCreate forwards lifecycle calls to
 * the map view and runs initMapView, initEvent and initData in that order. initData picks a stage
 * method from an order status, and the WebSocketEvent subscriber in initEvent picks one from a
 * push code. Each stage method rewrites shared state (mStartPoint, mEndPoint, markerType,
 * isXianluHui, isWorking, isDrivierPosition) and usually calls searchRouteResult, whose
 * asynchronous answer in onDriveRouteSearched draws the route and calls setfromandtoMarker, which
 * reads that same state to choose marker layouts. Presenter results come back through MainView
 * callbacks such as getPublishResult and cancelTrip(Boolean).
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.event.WebSocketEvent
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.base.model.WebSocketMsgBean
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.HeaderBar
import com.zennomex.renmevik.base.widgets.popup.PopListDialog
import com.zennomex.renmevik.base.widgets.popup.PopListMustorDialog
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.data.protocol.PublishTripReq
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.presenter.MainPresenter
import com.zennomex.renmevik.passenger.presenter.view.MainView
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapLayoutUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import com.zennomex.renmevik.passenger.utils.aMap.DrivingRouteOverlay
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.utils.UserPrefsUtils
import com.gyf.barlibrary.ImmersionBar

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.java_websocket.enums.ReadyState

/**
 * Acts as the map's location listener, the route-search listener, the click listener for every
 * registered view and the MainView for MainPresenter, so all of these callbacks share the fields
 * below; the WebSocket handler posts its UI work with runOnUiThread so stage changes from pushes
 * also run on the main thread.
 */
class AMapOrderActivity : BaseMvpActivity<MainPresenter>(), AMap.OnMyLocationChangeListener,
    RouteSearch.OnRouteSearchListener, View.OnClickListener, MainView {
    /**
     * Pickup address text used as the label on start markers. Because it is lateinit, it must be
     * assigned before any marker builder reads it: from the extras in the new-trip path, or from
     * an order source in cancelTrip, yijiedanView or xingshizhongView. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startAddress: String
    /**
     * Destination of the next route search. Stage methods rewrite it before calling
     * searchRouteResult, and setfromandtoMarker dereferences it with !!, so it must be non-null
     * whenever a route result arrives.
     */
    private var mEndPoint: LatLonPoint? = null
    /**
     * Origin of the next route search; depending on the stage it holds the pickup point, the
     * driver's pushed position or the device's own location.
     */
    private var mStartPoint: LatLonPoint? = null
    /**
     * Destination address text, lateinit under the same rule as startAddress; the end markers
     * built with layouts 1, 3 and 4 show it.
     */
    private lateinit var endAddress: String
    /**
     * Assigned in initMapView, which onCreate runs before initEvent and initData, so every later
     * map call finds it set.
     */
    private lateinit var aMap: AMap
    /**
     * Passed to DrivingRouteOverlay.setIsXianluHui on every route draw. cancelTrip and the arrival
     * branch of xingshizhongView set it true; the new-trip, accepted, in-trip and driver-position
     * paths set it false.
     */
    private var isXianluHui = false

    /**
     * Selects the branch of setfromandtoMarker when a route result is drawn: 0 for a new trip, 1
     * after cancellation or arrival, 2 after acceptance, 3 during the trip and 4 after a driver
     * position push. Any other value draws the route with no end markers.
     */
    private var markerType = 0;
    /**
     * Once it is 1, route captions switch from the "预计" time-then-length format to the "距离"
     * length-plus-time format. Only xingshizhongView sets it, and nothing in this class sets it
     * back to 0.
     */
    private var isWorking = 0
    private var isPublishOrder = false
    /**
     * Created in initMapView with this activity as the listener, so drive results come back
     * through onDriveRouteSearched.
     */
    private var mRouteSearch: RouteSearch? = null
    /**
     * Driver car marker kept by refreshCarMarkMapView, so repeated positions move one marker
     * instead of adding new ones.
     */
    private var driverMarker: Marker? = null
    private var isFirstLocation = false
    /**
     * Pickup coordinates, read from the extras only in the new-trip branch of initData. The
     * call-car branch of onClick reads sNode and eNode, so it depends on initData having taken
     * that branch.
     */
    private lateinit var sNode: LatLng
    private lateinit var eNode: LatLng

    /**
     * Forwarded unchanged as pickupFlag in PublishTripReq. It defaults to 1 and is replaced by the
     * integer parsed from the "pickDropFlag" extra, so "2" becomes 2.
     */
    private var pickDropFlag = 1

    private var mDriveRouteResult: DriveRouteResult? = null

    /**
     * Passenger-count choices for PopListDialog. initData fills it with six entries whose labels
     * start with the digits 1 to 6, and the call-car handler relies on that shape when it parses
     * the count.
     */
    private val data: MutableList<AddressBean> = ArrayList()

    /**
     * Vehicle photo URL and brand. Whichever order source a stage method reads refreshes them, and
     * tapping the car icon hands them to ImageViewActivity.
     */
    var carImgUrl: String = ""
    var carBrand: String = ""
    /**
     * Account manager for a new trip. Name, id and type are seeded from BaseApplication in
     * initData; the picker in onClick replaces only the id and the shown name, and the id is sent
     * as the manager field of PublishTripReq.
     */
    var customerManagerName: String = ""
    var customerManagerType: Int = 0
    var customerManagerId: Long = 0L


    /**
     * Last trip request built by the call-car handler before it is handed to the presenter.
     */
    private var mPublishTripBean: PublishTripReq? = null
    /**
     * Order passed in through the extras. initData, and the ORDER_RECEIVING, IN_SERVICE,
     * END_SERVICE and UPDATE_DESTINATION pushes when they carry data, set it to null, so push data
     * takes over once one of those arrives.
     */
    var mPublishTripOrderBean: PublishTripOrderBean? = null

    /**
     * Latest order data from a WebSocket push or the extras. Stage methods check it before the
     * other sources, so when several sources are set, the later blocks in the same method
     * overwrite the shared fields it filled.
     */
    var mWebSocketMsgBean: WebSocketMsgBean? = null


    /**
     * Trip returned by the presenter after publishTrip; the cancel, service-link and
     * cancelled-view code use it alongside the other two order sources.
     */
    private var publishOrder: PublishTripBean? = null

    /**
     * 0 while the driver is heading to pickup (set by yijiedanView type 1) and 1 once the trip is
     * under way (set by xingshizhongView type 1). yijiedanHuaXian uses it to choose the route's
     * end, and case 4 of setfromandtoMarker uses it to choose the end layout.
     */
    private var isDrivierPosition = 0

    /**
     * Manager list filled asynchronously by getCustomers; until that callback arrives, the manager
     * picker opens with an empty list.
     */
    var musters: MutableList<CustomerBean> = ArrayList()

    /**
     * Gives the map view savedInstanceState first, then runs initMapView before initData, because
     * initData can call stage methods and searchRouteResult, which need aMap and mRouteSearch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The TextureMapView lifecycle calls here and in onResume, onPause, onDestroy and
        // onSaveInstanceState are forwarded so the map view follows the activity's lifecycle.
        findViewById<TextureMapView>(R.id.mAMapTView).onCreate(savedInstanceState)
        initMapView()
        initEvent()
        initData()

    }


    /**
     * Sets up the map once: my-location display, zoom, logo placement, zoom controls and the
     * route-search client. Enabling my-location is what makes onMyLocationChange fire, and that
     * callback feeds the app-wide location that later stage methods read.
     */
    private fun initMapView() {
        aMap = findViewById<TextureMapView>(R.id.mAMapTView).map
        aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(true)
        aMap.isMyLocationEnabled = true

        // 17.5 is the same zoom the locate button uses in onClick, so recentring does not change
        // the scale.
        aMap.moveCamera(
            CameraUpdateFactory.zoomTo(
                17.5F
            )
        )

        aMap.uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)

        // When the logo is not to be shown, a bottom margin of -100 pushes it below the visible
        // edge of the map rather than removing it.
        if (!BaseApplication.isShowMapLogo()) {
            aMap.uiSettings.setLogoBottomMargin(-100)
        }
        aMap.setOnMyLocationChangeListener(this)
        //隐藏缩放按钮
        aMap.uiSettings.isZoomControlsEnabled = false
        // The activity is the listener, so only onDriveRouteSearched acts on results; the bus,
        // walk and ride callbacks are left empty.
        mRouteSearch = RouteSearch(this)
        mRouteSearch!!.setRouteSearchListener(this)

    }


    /**
     * Builds the Dagger graph that injects mPresenter, then points the presenter's view back at
     * this activity so its results reach getCustomers, getPublishResult and cancelTrip(Boolean).
     */
    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
            .activityComponent(activityComponent)
            .parkModule(ParkModule())
            .build()
            .inject(this)
        mPresenter.mView = this

    }

    override fun getLoginResult(t: User?) {

    }

    /**
     * Chooses between three starts from the extras: a WebSocket order, a passed-in order or a new
     * trip. For an existing order, orderStatus maps to a stage: 1 waiting, 2 accepted, 3 in trip,
     * 4 arrived at destination and 10 driver at pickup. A new trip reads coordinates and addresses
     * and starts a route search with markerType still 0.
     */
    @SuppressLint("SetTextI18n")
    fun initData() {
        // The manager list arrives later through getCustomers and is stored in musters.
        mPresenter.getCustomers()
        // Presets the start time to the current minute in "yyyy-MM-dd HH:mm" format; the call-car
        // handler later appends ":00" for the seconds.
        findViewById<TextView>(R.id.startTimeArry)
            .setText(
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                    Date()
                ).toString()
            )

        // The list is cleared before refilling, so calling initData again does not duplicate
        // entries. The call-car handler parses the label's first character, so "3人" gives a count
        // of 3.
        data?.clear()
        data?.add(AddressBean(1, "1人", ",", "", "", "", 0, "", false, "", 0.0))
        data?.add(AddressBean(2, "2人", ",", "", "", "", 0, "", false, "", 0.0))
        data?.add(AddressBean(3, "3人", ",", "", "", "", 0, "", false, "", 0.0))
        data?.add(AddressBean(4, "4人", ",", "", "", "", 0, "", false, "", 0.0))
        data?.add(AddressBean(5, "5人", ",", "", "", "", 0, "", false, "", 0.0))
        data?.add(AddressBean(6, "6人", ",", "", "", "", 0, "", false, "", 0.0))

        // With no extras, nothing past this point runs: there is no route and no stage, only the
        // map, the preset time and the passenger choices.
        val bundle = intent.extras

        if (bundle != null) {
            // Both beans are read. When the WebSocket bean is present, the passed-in order is set
            // to null so that only one source drives the stage methods.
            mPublishTripOrderBean =
                bundle.getSerializable("mPublishTripOrderBean") as PublishTripOrderBean?
            mWebSocketMsgBean =
                bundle.getSerializable("mWebSocketMsgBean") as WebSocketMsgBean?
            if (mWebSocketMsgBean != null) {
                mPublishTripOrderBean = null
                // Address names and addresses fall back to empty text when the push lacks them.
                findViewById<TextView>(R.id.endAddressNamesTv)
                    .setText(mWebSocketMsgBean!!.endName ?: "")
                findViewById<TextView>(R.id.startAddresNamesTv)
                    .setText(mWebSocketMsgBean!!.startName ?: "")
                findViewById<TextView>(R.id.startAddressTv)
                    .setText(mWebSocketMsgBean!!.startAddr ?: "")
                findViewById<TextView>(R.id.endAddressTv)
                    .setText(mWebSocketMsgBean!!.endAddr ?: "")
                // Statuses other than 1, 2, 3, 4 and 10 run no stage view, so the screen keeps its
                // layout with only the four address texts filled.
                when (mWebSocketMsgBean!!.orderStatus) {
                    1 -> {
                        isPublishOrder = true
                        showDengdai(mWebSocketMsgBean!!, null, null)
                    }
                    2 -> {
                        isPublishOrder = true
                        yijiedanView(1)
                    }
                    3 -> {
                        isPublishOrder = true
                        xingshizhongView(1)
                    }
                    4 -> {
                        isPublishOrder = true
                        xingshizhongView(2)
                    }
                    10 -> {
                        isPublishOrder = true
                        yijiedanView(2)
                    }
                }
            } else {
                if (mPublishTripOrderBean != null) {
                    findViewById<TextView>(R.id.endAddressNamesTv)
                        .setText(mPublishTripOrderBean!!.endName ?: "")
                    findViewById<TextView>(R.id.startAddresNamesTv)
                        .setText(mPublishTripOrderBean!!.startName ?: "")
                    findViewById<TextView>(R.id.startAddressTv)
                        .setText(mPublishTripOrderBean!!.startAddr ?: "")
                    findViewById<TextView>(R.id.endAddressTv)
                        .setText(mPublishTripOrderBean!!.endAddr ?: "")
                    // Same status mapping as the WebSocket branch, except that showDengdai gets
                    // the passed-in order as its third argument.
                    when (mPublishTripOrderBean!!.orderStatus) {
                        1 -> {
                            isPublishOrder = true
                            showDengdai(null, null, mPublishTripOrderBean!!)
                        }
                        2 -> {
                            isPublishOrder = true
                            yijiedanView(1)
                        }
                        3 -> {
                            isPublishOrder = true
                            xingshizhongView(1)
                        }
                        4 -> {
                            isPublishOrder = true
                            xingshizhongView(2)
                        }
                        10 -> {
                            isPublishOrder = true
                            yijiedanView(2)
                        }
                    }
                } else {
                    // New-trip path: every extra here is required, and a missing one fails at its
                    // !! with a NullPointerException before any view is filled.
                    sNode = bundle.getParcelable("sNode")!!
                    eNode = bundle.getParcelable("eNode")!!
                    startAddress = bundle.getString("startAddress")!!
                    endAddress = bundle.getString("endAddress")!!
                    // The flag arrives as a string and is parsed here; a non-numeric value throws
                    // NumberFormatException.
                    pickDropFlag = bundle.getString("pickDropFlag")!!.toInt()
                    customerManagerName = BaseApplication.customerName
                    customerManagerId = BaseApplication.customerManagerId
                    customerManagerType = BaseApplication.customerManagerType
                    // The manager row is filled only when BaseApplication holds both a positive id
                    // and a non-empty name. Type 4 gets its own label, and every other type shares
                    // the type-2 label.
                    if (customerManagerId > 0) {
                        if (customerManagerName.isNotEmpty()) {
                            when (customerManagerType) {
                                2 -> {
                                    findViewById<TextView>(R.id.customerTV)
                                        .setText("客户经理")
                                }
                                4 -> {
                                    findViewById<TextView>(R.id.customerTV)
                                        .setText("公关经理")
                                }
                                else -> {
                                    findViewById<TextView>(R.id.customerTV)
                                        .setText("客户经理")
                                }
                            }
                            findViewById<TextView>(R.id.customerArry)
                                .setText(customerManagerName)
                            findViewById<TextView>(R.id.customerArry)
                                .isEnabled = true
                        }
                    }
                    val startAddressName = bundle.getString("startAddressName")!!
                    val endAddressName = bundle.getString("endAddressName")!!
                    findViewById<TextView>(R.id.endAddressNamesTv).setText(endAddressName)
                    findViewById<TextView>(R.id.startAddresNamesTv).setText(startAddressName)
                    findViewById<TextView>(R.id.startAddressTv).setText(startAddress)
                    findViewById<TextView>(R.id.endAddressTv).setText(endAddress)
                    // RouteSearch works with LatLonPoint, so the LatLng extras are converted.
                    // sNode and eNode are kept as well, because the call-car handler sends their
                    // values.
                    mStartPoint = LatLonPoint(sNode.latitude, sNode.longitude)
                    mEndPoint = LatLonPoint(eNode.latitude, eNode.longitude)
                    isXianluHui = false
                    searchRouteResult()
                }
            }
        }
    }

    /**
     * Registers click handling for the order screen and subscribes to WebSocketEvent pushes on the
     * shared Bus. Each push code maps to a stage method. The handler stores the push data first so
     * the stage method can read it, then posts the UI work with runOnUiThread because stage
     * methods touch views and the map.
     */
    @SuppressLint("CheckResult")
    fun initEvent() {
        findViewById<TextView>(R.id.lianxiKfTv).onClick(this)
        findViewById<TextView>(R.id.quxiaoTv).onClick(this)
        findViewById<TextView>(R.id.lixikefuTv).onClick(this)
        findViewById<TextView>(R.id.carSunpArry).onClick(this)
        findViewById<TextView>(R.id.customerArry).onClick(this)

        findViewById<TextView>(R.id.startTimeArry).onClick(this)

        findViewById<TextView>(R.id.call_car_tv).onClick(this)

        findViewById<ImageView>(R.id.startLocation).onClick(this)
        findViewById<ImageView>(R.id.fd_icon).onClick(this)

        // Turning the reservation switch on fixes the start time to now, and turning it off blanks
        // it. While the time is blank, the call-car handler refuses to publish until the time
        // picker, which opens only when the switch is off, fills it in.
        findViewById<Switch>(R.id.switchYuYue).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.startTimeArry)
                    .setText(
                        SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                            Date()
                        ).toString()
                    )
            } else {
                findViewById<TextView>(R.id.startTimeArry)
                    .setText(
                        ""
                    )
            }
        }

        val disposable: Disposable =
            Bus.bus
                .ofType(WebSocketEvent::class.java)
                .subscribe(object : Consumer<WebSocketEvent> {
                    override fun accept(event: WebSocketEvent) {
                        Log.e(
                            "BaseActivity",
                            "initEvent:=========================== " + event.mWebSocketBean.code
                        )
                        // Push codes map to stages: ORDER_RECEIVING to accepted, ARRIVAL_NOTICE to
                        // driver at pickup, IN_SERVICE to in trip, END_SERVICE to arrived,
                        // CANCEL_TRIP to cancelled, and UPDATE_DESTINATION re-renders the current
                        // stage. PC_CANCEL_DISPATCH and unknown codes are ignored.
                        when (event.mWebSocketBean.code) {
                            "ORDER_RECEIVING" -> {
                                mWebSocketMsgBean = event.mWebSocketBean.data
                                if (mWebSocketMsgBean != null) {
                                    mPublishTripOrderBean = null
                                    runOnUiThread {
                                        yijiedanView(1)
                                    }
                                }
                            }
                            "ARRIVAL_NOTICE" -> {
                                // Unlike its neighbours, this code stores the data even when it is
                                // null and still shows the driver-at-pickup view. yijiedanView
                                // then skips the WebSocket block and uses the passed-in order if
                                // one is still set.
                                mWebSocketMsgBean = event.mWebSocketBean.data
                                runOnUiThread {
                                    yijiedanView(2)
                                }
                            }
                            "IN_SERVICE" -> {
                                mWebSocketMsgBean = event.mWebSocketBean.data
                                if (mWebSocketMsgBean != null) {
                                    mPublishTripOrderBean = null
                                    runOnUiThread {
                                        xingshizhongView(1)
                                    }
                                }
                            }
                            "END_SERVICE" -> {
                                mWebSocketMsgBean = event.mWebSocketBean.data
                                if (mWebSocketMsgBean != null) {
                                    mPublishTripOrderBean = null
                                    runOnUiThread {
                                        xingshizhongView(2)
                                    }
                                }
                            }
                            "DRIVER_POSITION_PUSH_GUEST" -> {
                                // The driver position arrives as one string joined by '_',
                                // longitude first. For example, "116.40_39.90" splits into
                                // ["116.40", "39.90"], and yijiedanHuaXian reads index 1 as
                                // latitude and index 0 as longitude, so the string needs both
                                // parts.
                                val driverLocation = event.mWebSocketBean.driverLocation
                                Log.e(
                                    "BaseActivity",
                                    "initEvent: driverLocation======= $driverLocation"
                                )
                                val locationdatas = driverLocation.trim().split('_')
                                runOnUiThread {
                                    yijiedanHuaXian(locationdatas)
                                }
                            }
                            "CANCEL_TRIP" -> {
                                mWebSocketMsgBean = event.mWebSocketBean.data
                                if (mWebSocketMsgBean != null) {
                                    // Car brand and photo are saved before cancelTrip so the car
                                    // viewer still has them; the switch to the cancelled view runs
                                    // even when the push has no data.
                                    carBrand = mWebSocketMsgBean!!.vehicleBrand ?: ""
                                    carImgUrl = mWebSocketMsgBean!!.vehiclePhoto ?: ""
                                }
                                runOnUiThread {
                                    cancelTrip()
                                }
                            }
                            "PC_CANCEL_DISPATCH" -> {
                            }
                            "UPDATE_DESTINATION" -> {
                                mWebSocketMsgBean = event.mWebSocketBean.data
                                if (mWebSocketMsgBean != null) {
                                    mPublishTripOrderBean = null
                                    runOnUiThread {
                                        // Only statuses 2, 3 and 10 are redrawn with the new data;
                                        // a push in any other status just replaces the stored
                                        // data.
                                        when (mWebSocketMsgBean!!.orderStatus) {
                                            2 -> {
                                                isPublishOrder = true
                                                yijiedanView(1)
                                            }
                                            3 -> {
                                                isPublishOrder = true
                                                xingshizhongView(1)
                                            }
                                            10 -> {
                                                isPublishOrder = true
                                                yijiedanView(2)
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
        registerInBus(disposable = disposable, life = this)

    }

    /**
     * Places or moves a single driver marker built from the first two strings of the list through
     * AMapConfigUtils.getParkingLatLng. The first call builds the marker with layout 5 and
     * startAddress; later calls only move it. Null input does nothing.
     */
    private fun refreshCarMarkMapView(locationdatas: List<String>?) {
        if (locationdatas != null) {
            //创建图标
            val markers = AMapConfigUtils.getParkingLatLng(
                locationdatas[0], locationdatas[1]
            )
            if (driverMarker == null) {
                val options = MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            AMapLayoutUtils.getInstance().getViewMap(
                                this,
                                startAddress,
                                "",
                                5
                            )
                        )
                    ).position(markers)
                driverMarker = aMap.addMarker(options)
            } else {
                driverMarker!!.setPosition(markers)
            }
        }
    }

    /**
     * Colours the status bar with colorBackground and sets fitsSystemWindows so the content starts
     * below the status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorBackground)
            .fitsSystemWindows(true)
            .init()
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_amap_order
    }


    override fun onResume() {
        super.onResume()
        findViewById<TextureMapView>(R.id.mAMapTView).onResume()

    }

    override fun onPause() {
        super.onPause()
        findViewById<TextureMapView>(R.id.mAMapTView).onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<TextureMapView>(R.id.mAMapTView).onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        findViewById<TextureMapView>(R.id.mAMapTView).onSaveInstanceState(outState)
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
    }

    /**
     * Keeps the presenter's list as the picker source. A Kotlin cast never copies, so the picker
     * shows that same list object.
     */
    override fun getCustomers(t: BaseNewEntity<CustomerBean>) {
        musters = t.list as MutableList<CustomerBean>
    }

    /**
     * Each non-null location fix is wrapped as an AMapLocation and handed to the app singleton.
     * The locate button, yijiedanHuaXian and xingshizhongView later read
     * RenmeVikApp.getInstance().currentLat.
     */
    override fun onMyLocationChange(p0: Location?) {
        if (p0 != null) {
            RenmeVikApp.getInstance().setLocation(AMapLocation(p0))
        }
    }

    /**
     * Dispatches each registered view by id. The call button's action depends on its current
     * label, which showDengdai sets to "取消订单" and cancelTrip sets to "返回首页". The cancel, service
     * and phone handlers act on each order source that is non-null, so one tap can reach more than
     * one source.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Recentres on the last stored location at zoom 17.5, tilt 3 and bearing 0. With no
            // stored location, it re-enables my-location so a fix can arrive.
            R.id.startLocation -> {
                val cameralatLng = RenmeVikApp.getInstance().currentLat
                if (cameralatLng != null) {
                    val update = CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            cameralatLng, 17.5F,
                            3F,
                            0F
                        )
                    )
                    aMap.animateCamera(update)
                } else {
                    //如果首页的定位失败则这边开始定位
                    aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(true)
                    aMap.isMyLocationEnabled = true
                }
            }
            R.id.call_car_tv -> {//立即呼叫、返回首页
                when (findViewById<TextView>(R.id.call_car_tv).text.toString()) {
                    "返回首页" -> {
                        finish()
                    }
                    "取消订单" -> {
                        // On confirm, the positive action sends one presenter cancel for each
                        // non-null order source, passing its serial number and its id as a string;
                        // order beans without a serial number are skipped. The presenter's answer
                        // comes back through cancelTrip(Boolean).
                        DialogUtils.getInstance().showActionDialog(
                            this,
                            getStringExt(this, R.string.cancel_trip),
                            null,
                            getStringExt(this, R.string.cancel),
                            getStringExt(this, R.string.right),
                            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                if (publishOrder != null) {
                                    mPresenter.cancelTrip(
                                        publishOrder!!.serialNo,
                                        publishOrder!!.id.toString()
                                    )
                                }
                                if (mPublishTripOrderBean != null) {
                                    mPublishTripOrderBean!!.serialNo?.let {
                                        mPresenter.cancelTrip(
                                            it,
                                            mPublishTripOrderBean!!.id.toString()
                                        )
                                    }
                                }
                                if (mWebSocketMsgBean != null) {
                                    mWebSocketMsgBean!!.serialNo?.let {
                                        mPresenter.cancelTrip(
                                            it,
                                            mWebSocketMsgBean!!.id.toString()
                                        )
                                    }
                                }
                            }, null
                        )

                    }
                    "立即呼叫" -> {
                        //发送信息到服务器呼叫司机
                        val sunp = findViewById<TextView>(R.id.carSunpArry).text.toString()
                        // Publishing stops on an empty count or time, for example after the
                        // reservation switch was turned off and no time was picked.
                        if (sunp.isEmpty()) {
                            myToast("请输入乘车人数")
                            return
                        }
                        val goTime = findViewById<TextView>(R.id.startTimeArry).text.toString()
                        if (goTime.isEmpty()) {
                            myToast("请输入出发时间")
                            return
                        }
                        val mUserModel =
                            UserPrefsUtils.getUserPrefsUtils().getUserInfo()

                        // The user id is parsed to Long here, so a non-numeric id throws
                        // NumberFormatException.
                        val publishPeopleId = com.zennomex.renmevik.provider.ext.getUserId().toLong()
                        val startAddr = startAddress
                        val endAddr = endAddress
                        val startLat = sNode.latitude.toString()
                        val startLng = sNode.longitude.toString()
                        val endLat = eNode.latitude.toString()
                        val endLng = eNode.longitude.toString()
                        // The nickname is required: a missing user record or nickname fails at !!.
                        val publishPeopleName = mUserModel?.nickname!!
                        // The phone is the area code and the number joined with no separator, so
                        // area code 86 and number 1234 give "861234".
                        val publishPeoplePhone =
                            mUserModel?.areaCode.toString() + mUserModel?.phoneNumber
                        // The count is the first character of the chosen label, so "4人" gives 4.
                        // This works because every choice in data starts with a single digit.
                        val userCount =
                            findViewById<TextView>(R.id.carSunpArry).text.subSequence(0, 1)
                                .toString().toInt()
                        // Both flags use 1 for on and 2 for off, through getChecked.
                        val carpoolFlag =
                            getChecked(findViewById<Switch>(R.id.switchButtonCar))
                        val appointmentFlag =
                            getChecked(findViewById<Switch>(R.id.switchYuYue))

                        // With the preset "yyyy-MM-dd HH:mm" format, this adds seconds to give a
                        // "yyyy-MM-dd HH:mm:ss" timestamp.
                        val goTimestring =
                            findViewById<TextView>(R.id.startTimeArry).text.toString() + ":00"
                        val pickupFlag = pickDropFlag


                        val addrNameStart =
                            findViewById<TextView>(R.id.startAddresNamesTv).text.toString()
                        val addrNameEnd =
                            findViewById<TextView>(R.id.endAddressNamesTv).text.toString()
                        val tempCId = customerManagerId

                        // Falls back to "1.0.0" when no app version is configured.
                        val system = Config.APP_VERSION ?: "1.0.0"
                        // Arguments are positional and must follow PublishTripReq's constructor
                        // order; the two empty strings and the 1 are fixed values sent with every
                        // new trip.
                        mPublishTripBean = PublishTripReq(
                            publishPeopleId,
                            startAddr,
                            endAddr,
                            startLat,
                            startLng,
                            endLat,
                            endLng,
                            "", "", 1, publishPeopleName,
                            publishPeoplePhone,
                            userCount,
                            carpoolFlag,
                            appointmentFlag, goTimestring, pickupFlag,
                            addrNameStart, addrNameEnd, tempCId, system
                        )

                        // The result arrives in getPublishResult, which stores publishOrder and
                        // shows the waiting view.
                        mPresenter.publishTrip(mPublishTripBean!!)
                    }
                    else -> {
                    }
                }

            }
            com.zennomex.renmevik.user.R.id.carSunpArry -> {//输入乘车人数
                // Picking an entry only writes its label; the count itself is parsed from that
                // label when the trip is published.
                PopListDialog(this).setTitle(data!!, "选择乘车人数").setOnItemClickListenerSelected(
                    object : PopListDialog.OnItemClickListenerSelected {
                        override fun onItemClick(item: AddressBean) {
                            findViewById<TextView>(R.id.carSunpArry).setText(item.addrName)
                        }
                    }).show()
            }
            R.id.customerArry -> {//选择客户经理/公关经理
                // Picking a manager updates the shown name and the id sent with the trip. A
                // manager without an id is sent as 0, and customerManagerType keeps its earlier
                // value.
                PopListMustorDialog(this).setTitle(musters!!, "选择客户经理")
                    .setOnItemClickListenerSelected(
                        object : PopListMustorDialog.OnItemClickListenerSelected {
                            override fun onItemClick(customerBean: CustomerBean?) {
                                if (customerBean != null) {
                                    findViewById<TextView>(R.id.customerArry)
                                        .setText(customerBean.name)

                                    customerManagerId = customerBean.id ?: 0L
                                }
                            }

                        }).show()
            }
            R.id.startTimeArry -> {//出发时间
                // The picker opens only when the reservation switch is off; while the switch is
                // on, the time stays at the moment it was switched on.
                if (findViewById<Switch>(R.id.switchYuYue)
                        .isChecked
                ) {
                } else {
                    AppConfigUtils.getConfigUtils()
                        .showTimePicker(this, findViewById(R.id.startTimeArry))
                }
            }
            R.id.lianxiKfTv -> {
                // Opens the service web page once for each non-null order source, passing "id"
                // followed by that source's id, so id 25 becomes "id25".
                if (publishOrder != null) {
                    WebViewNewClientActivity.actionStart(
                        this,
                        "http://service.example/app-h5/travel/#/pages/user-center/connect-service/apply",
                        "id" + publishOrder!!.id,
                        "2"
                    )
                }
                if (mPublishTripOrderBean != null) {
                    WebViewNewClientActivity.actionStart(
                        this,
                        "http://service.example/app-h5/travel/#/pages/user-center/connect-service/apply",
                        "id" + mPublishTripOrderBean!!.id,
                        "2"
                    )
                }
                if (mWebSocketMsgBean != null) {
                    WebViewNewClientActivity.actionStart(
                        this,
                        "http://service.example/app-h5/travel/#/pages/user-center/connect-service/apply",
                        "id" + mWebSocketMsgBean!!.id,
                        "2"
                    )
                }
            }
            R.id.lixikefuTv -> {
                // Asks for CALL_PHONE with a listener chosen by the order source; when both
                // sources are set, both requests are made.
                if (mWebSocketMsgBean != null) {
                    handlePermission(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        CallPhoneListener2(this)
                    )
                }
                if (mPublishTripOrderBean != null) {
                    handlePermission(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        CallPhoneListener3(this)
                    )
                }
            }
            R.id.dadianhXiuTv -> {
                handlePermission(
                    arrayOf(Manifest.permission.CALL_PHONE),
                    CallPhoneListener1(this)
                )
            }
            R.id.fd_icon -> {
                // Opens the car viewer with the stored photo and brand, plus the plate and colour
                // texts currently shown.
                ImageViewActivity.actionStart(
                    this,
                    carImgUrl,
                    carBrand,
                    findViewById<TextView>(R.id.sijiJieDanTv).text.toString(),
                    findViewById<TextView>(R.id.CarColor).text.toString()
                )
            }
            R.id.quxiaoTv -> {
                // Same confirm-and-cancel flow as the "取消订单" label of the call button, reached
                // from the separate cancel link.
                DialogUtils.getInstance().showActionDialog(
                    this,
                    getStringExt(this, R.string.cancel_trip),
                    null,
                    getStringExt(this, R.string.cancel),
                    getStringExt(this, R.string.right),
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        if (publishOrder != null) {
                            mPresenter.cancelTrip(
                                publishOrder!!.serialNo,
                                publishOrder!!.id.toString()
                            )
                        }
                        if (mPublishTripOrderBean != null) {
                            mPublishTripOrderBean!!.serialNo?.let {
                                mPresenter.cancelTrip(
                                    it,
                                    mPublishTripOrderBean!!.id.toString()
                                )
                            }
                        }
                        if (mWebSocketMsgBean != null) {
                            mWebSocketMsgBean!!.serialNo?.let {
                                mPresenter.cancelTrip(
                                    it,
                                    mWebSocketMsgBean!!.id.toString()
                                )
                            }
                        }
                    }, null
                )
            }
            else -> {
            }
        }

    }

    /**
     * Maps a switch to the request's 1/2 encoding: on gives 1 and off gives 2, not 0. getShiFou
     * reads 1 as yes and anything else as no.
     */
    private fun getChecked(carserviceWhenTripBinding: Switch): Int {
        return if (carserviceWhenTripBinding.isChecked) {
            1
        } else {
            2
        }
    }

    /**
     * Draws a finished route search. Only a success code with a non-null path list clears the map,
     * which removes every marker and overlay drawn earlier; each path is then drawn with its own
     * overlay, and setfromandtoMarker adds its start and end markers. Because the search is
     * asynchronous, this reads markerType, isWorking and isXianluHui as they are when the result
     * arrives, not when the search started.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result?.paths != null) {
                aMap.clear() // 清理地图上的所有覆盖物
                for (path in result.paths) {
                    // A null path ends the handler here, so that path and any after it are not
                    // drawn.
                    if (path == null) {
                        return
                    }
                    val steps = path.steps
                    for (i in 0 until steps.size) {
                        steps[i].distance
                    }
                    val context = applicationContext
                    val drivingRouteOverlay = DrivingRouteOverlay(
                        context, aMap,
                        path, result.startPos, result.targetPos, null
                    )
                    drivingRouteOverlay.setNodeIconVisibility(false) //设置节点marker是否显示

                    drivingRouteOverlay.setIsColorfulline(true) //是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setIsXianluHui(isXianluHui)
                    // Calling removeFromMap before addToMap keeps this overlay from being drawn
                    // twice, and zoomToSpan then fits the camera to the route.
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap()
                    drivingRouteOverlay.zoomToSpan()
                    // Distance and duration are truncated to Int before AMapUtil formats them.
                    val distance = path.distance.toInt()
                    val duration = path.duration.toInt()
                    // With isWorking 1, the caption is "距离", the length, the time and two spaces;
                    // otherwise it is "预计", the time, then the length in parentheses.
                    setfromandtoMarker(
                        if (isWorking == 1) {
                            "距离" + AMapUtil.getInstance().getFriendlyLength(distance) +
                                    AMapUtil.getInstance().getFriendlyTime(duration) + "  "
                        } else {
                            "预计" + AMapUtil.getInstance().getFriendlyTime(duration) + "(" +
                                    AMapUtil.getInstance().getFriendlyLength(distance) + ")"
                        }
                    )
                }
            }
        }
    }

    /**
     * Adds the two end markers for a drawn route, with layouts chosen by markerType: 0 uses
     * layouts 0 and 1, 1 uses 3 and 4, 2 uses 3 and a getViewMapZ end, and 3 uses a getViewMapZ
     * start and layout 4. Case 4 puts the caption on a layout-5 start marker and picks end layout
     * 3 or 4 by isDrivierPosition. Every case puts the caption on the end marker, and cases 3 and
     * 4 also show it at the start.
     */
    private fun setfromandtoMarker(des: String) {
        when (markerType) {
            0 -> {
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    startAddress,
                                    "",
                                    0
                                )
                            )
                        )
                ).showInfoWindow()
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mEndPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    endAddress,
                                    des,
                                    1
                                )
                            )
                        )
                )
                    .showInfoWindow()
            }

            1 -> {
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    startAddress,
                                    "",
                                    3
                                )
                            )
                        )
                ).showInfoWindow()
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mEndPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    endAddress,
                                    des,
                                    4
                                )
                            )
                        )
                )
                    .showInfoWindow()
            }
            2 -> {
                Log.e("BaseActivity", "setfromandtoMarker: 0000000000000000000000000")
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    startAddress,
                                    "",
                                    3
                                )
                            )
                        )
                ).showInfoWindow()
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mEndPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMapZ(
                                    this,
                                    des,
                                    1
                                )
                            )
                        )
                )
                    .showInfoWindow()
            }
            3 -> {
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMapZ(
                                    this,
                                    des, 2
                                )
                            )
                        )
                ).showInfoWindow()
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mEndPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    endAddress,
                                    des,
                                    4
                                )
                            )
                        )
                )
                    .showInfoWindow()
            }
            4 -> {
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    des, "", 5
                                )
                            )
                        )
                ).showInfoWindow()
                if (isDrivierPosition == 0) {
                    aMap.addMarker(
                        MarkerOptions()
                            .position(AMapUtil.getInstance().convertToLatLng(mEndPoint!!))
                            .icon(
                                BitmapDescriptorFactory.fromView(
                                    AMapLayoutUtils.getInstance().getViewMap(
                                        this,
                                        endAddress,
                                        des,
                                        3
                                    )
                                )
                            )
                    )
                        .showInfoWindow()
                } else {
                    aMap.addMarker(
                        MarkerOptions()
                            .position(AMapUtil.getInstance().convertToLatLng(mEndPoint!!))
                            .icon(
                                BitmapDescriptorFactory.fromView(
                                    AMapLayoutUtils.getInstance().getViewMap(
                                        this,
                                        endAddress,
                                        des,
                                        4
                                    )
                                )
                            )
                    )
                        .showInfoWindow()
                }
            }
        }
    }


    override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {

    }

    override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {
    }


    /**
     * Starts an asynchronous single driving-route search from mStartPoint to mEndPoint with no
     * waypoints, avoid areas or avoided road; the answer comes back in onDriveRouteSearched.
     * Callers set markerType and the other flags before calling, because the callback reads them.
     * A null mRouteSearch skips the search.
     */
    private fun searchRouteResult() {
        val routeSerachType = RouteSearch.DRIVING_SINGLE_DEFAULT
        val fromAndTo = RouteSearch.FromAndTo(
            mStartPoint,
            mEndPoint
        )
        val query = RouteSearch.DriveRouteQuery(
            fromAndTo,
            routeSerachType,
            null,
            null,
            ""
        ) // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch?.calculateDriveRouteAsyn(query) // 异步路径规划驾车模式查询
    }

    /**
     * Reconnects the shared client according to its state. A client that has never connected uses
     * connectBlocking, which holds the calling thread until the handshake finishes or fails, and
     * an IllegalStateException from a repeated connect is ignored. A closing or closed client uses
     * reconnect, and an open client is left alone.
     */
    private fun reconnectWebSocket() {
        if (BaseApplication.mWebSocketClient.readyState == ReadyState.NOT_YET_CONNECTED) {
            try {
                BaseApplication.mWebSocketClient.connectBlocking()
            } catch (e: IllegalStateException) {
                // 忽略重复连接
            }
        } else if (BaseApplication.mWebSocketClient.readyState == ReadyState.CLOSING
            || BaseApplication.mWebSocketClient.readyState == ReadyState.CLOSED
        ) {
            BaseApplication.mWebSocketClient.reconnect()
        }
    }

    /**
     * Switches the screen to the cancelled state and redraws the trip route. The call button
     * becomes the back-to-home action and the entry rows lose their pickers. A summary is filled
     * from each non-null source in turn (WebSocket data, then publishOrder, then the passed-in
     * order), so the last present source wins for texts and points. The map is then cleared and
     * the pickup-to-destination route is searched.
     */
    fun cancelTrip() {
        isXianluHui = true
        myToast(R.string.cancel_order)
        findViewById<HeaderBar>(R.id.headerBar).titleText.text = "行程已取消"
        findViewById<TextView>(R.id.call_car_tv)
            .visibility = View.VISIBLE
        findViewById<TextView>(R.id.call_car_tv)
            .text = "返回首页"
        findViewById<TextView>(R.id.call_car_tv)
            .setTextColor(getColor(R.color.white))
        findViewById<TextView>(R.id.call_car_tv)
            .background = getDrawable(R.drawable.border_login_blue_line)

        findViewById<LinearLayout>(R.id.jiedanLl)
            .visibility = View.VISIBLE

        findViewById<TextView>(R.id.jiandanTips)
            .visibility = View.GONE
        findViewById<TextView>(R.id.jiandanTv)
            .text = "行程已取消"

        findViewById<TextView>(R.id.jiandanTv)
            .setCompoundDrawables(
                resources.getDrawable(R.drawable.qxdd), null, null, null
            )
        // Text and hint are both blanked so the locked rows show nothing editable.
        findViewById<TextView>(R.id.carSunpArry).setText("")
        findViewById<TextView>(R.id.carSunpArry).setHint("")
        findViewById<TextView>(R.id.customerArry).setText("")
        findViewById<TextView>(R.id.customerArry).setHint("")
        findViewById<RelativeLayout>(R.id.xianzaichufaRl)
            .visibility = View.GONE
        findViewById<Switch>(R.id.switchButtonCar).visibility = View.GONE
        findViewById<ImageView>(R.id.carSunpArryImg).visibility = View.GONE
        findViewById<ImageView>(R.id.customerArryImg).visibility = View.GONE
        findViewById<ImageView>(R.id.startTimeArryImg).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.carSunpRL).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.customerRL).visibility = View.VISIBLE
        findViewById<TextView>(R.id.startTimeArry).setText("")
        findViewById<TextView>(R.id.startTimeArry).setHint("")
        findViewById<LinearLayout>(R.id.siiLl).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.xiugaimudidRL).visibility = View.GONE

        // WebSocket data is read first; its null coordinates or addresses fail at !! rather than
        // keeping the previous points.
        if (mWebSocketMsgBean != null) {
            findViewById<TextView>(R.id.chengcheren)
                .setText("乘车人数：" + mWebSocketMsgBean!!.userCount + "人")
            when (mWebSocketMsgBean!!.customerManagerType) {
                2 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：" + mWebSocketMsgBean!!.customerManagerName)
                }
                4 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("公关经理：" + mWebSocketMsgBean!!.customerManagerName)
                }
                else -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：无")
                }
            }
            // Disabling the count and manager rows keeps taps from reopening their pickers.
            findViewById<TextView>(R.id.carSunpArry)
                .isEnabled = false
            findViewById<TextView>(R.id.customerArry)
                .isEnabled = false
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间: ${mWebSocketMsgBean!!.goTime}"
            findViewById<TextView>(R.id.shifoupinche).setText(
                "是否拼车： " + getShiFou(mWebSocketMsgBean!!.carpoolFlag!!)
            )
            carBrand = mWebSocketMsgBean!!.vehicleBrand ?: ""
            carImgUrl = mWebSocketMsgBean!!.vehiclePhoto ?: ""
            mStartPoint = LatLonPoint(
                mWebSocketMsgBean!!.startLat!!.toDouble(),
                mWebSocketMsgBean!!.startLng!!.toDouble()
            )
            mEndPoint = LatLonPoint(
                mWebSocketMsgBean!!.endLat!!.toDouble(),
                mWebSocketMsgBean!!.endLng!!.toDouble()
            )
            startAddress = mWebSocketMsgBean!!.startAddr!!
            endAddress = mWebSocketMsgBean!!.endAddr!!
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }
        if (publishOrder != null) {

            findViewById<TextView>(R.id.chengcheren)
                .setText("乘车人数：" + publishOrder!!.userCount + "人")
            when (publishOrder!!.customerManagerType) {
                2 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：" + publishOrder!!.customerManagerName)
                }
                4 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("公关经理：" + publishOrder!!.customerManagerName)
                }
                else -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：无")
                }
            }
            findViewById<TextView>(R.id.carSunpArry)
                .isEnabled = false
            findViewById<TextView>(R.id.customerArry)
                .isEnabled = false
            carBrand = publishOrder!!.vehicleBrand ?: ""
            carImgUrl = publishOrder!!.vehiclePhoto ?: ""
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间: ${publishOrder!!.goTime}"
            findViewById<TextView>(R.id.shifoupinche).setText(
                "是否拼车： " + getShiFou(publishOrder!!.carpoolFlag)
            )
            mStartPoint = LatLonPoint(
                publishOrder!!.startLat.toDouble(),
                publishOrder!!.startLng.toDouble()
            )
            mEndPoint = LatLonPoint(
                publishOrder!!.endLat.toDouble(),
                publishOrder!!.endLng.toDouble()
            )
            startAddress = publishOrder!!.startAddr
            endAddress = publishOrder!!.endAddr
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }
        if (mPublishTripOrderBean != null) {
            carBrand = mPublishTripOrderBean!!.vehicleBrand ?: ""
            carImgUrl = mPublishTripOrderBean!!.vehiclePhoto ?: ""
            findViewById<TextView>(R.id.chengcheren)
                .setText("乘车人数：" + mPublishTripOrderBean!!.userCount + "人")
            when (mPublishTripOrderBean!!.customerManagerType) {
                2 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：" + mPublishTripOrderBean!!.customerManagerName)
                }
                4 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("公关经理：" + mPublishTripOrderBean!!.customerManagerName)
                }
                else -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：无")
                }
            }
            findViewById<TextView>(R.id.carSunpArry)
                .isEnabled = false
            findViewById<TextView>(R.id.customerArry)
                .isEnabled = false
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间: ${mPublishTripOrderBean!!.goTime}"
            findViewById<TextView>(R.id.shifoupinche).setText(
                "是否拼车： " + getShiFou(mPublishTripOrderBean!!.carpoolFlag!!)
            )
            mStartPoint = LatLonPoint(
                mPublishTripOrderBean!!.startLat!!.toDouble(),
                mPublishTripOrderBean!!.startLng!!.toDouble()
            )
            mEndPoint = LatLonPoint(
                mPublishTripOrderBean!!.endLat!!.toDouble(),
                mPublishTripOrderBean!!.endLng!!.toDouble()
            )
            startAddress = mPublishTripOrderBean!!.startAddr!!
            endAddress = mPublishTripOrderBean!!.endAddr!!
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }


        // markerType 1 is set before the search, so the result is drawn with layouts 3 and 4;
        // isXianluHui was set true at the top of this method.
        markerType = 1
        aMap.clear()
        searchRouteResult()

    }

    /**
     * Shows the driver-assigned view. Type 1 (accepted) resets isDrivierPosition to 0, sets
     * markerType 2 and runs a route search. Type 2 (driver at pickup) clears the map and draws two
     * markers at the pickup point, with layouts 3 and 5, without a route search. Driver, plate and
     * car data come from WebSocket data first and the passed-in order second, and the latter
     * overwrites when both are set.
     */
    fun yijiedanView(type: Int) {
        findViewById<HeaderBar>(R.id.headerBar).titleText.text =
            "已接单"
        findViewById<TextView>(R.id.call_car_tv)
            .visibility = View.GONE
        findViewById<LinearLayout>(R.id.jiedanLl)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.jiedanBisnessLl)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.jiedanBisnessLlsiji)
            .visibility = View.VISIBLE
        if (type == 1) {
            isDrivierPosition = 0
            findViewById<TextView>(R.id.jiandanTv)
                .text = "司机已接单"
            findViewById<TextView>(R.id.jiandanTips)
                .setText("司机正快马加鞭的赶来中，请准时到达上车地点")
        } else {
            findViewById<TextView>(R.id.jiandanTv)
                .text = "司机已到达出发地点"
            findViewById<TextView>(R.id.jiandanTips)
                .setText("请准时到达上车地点")
        }
        findViewById<LinearLayout>(R.id.siiLl)
            .visibility = View.VISIBLE
        findViewById<ImageView>(R.id.sijiTouImg).visibility = View.VISIBLE
        if (mWebSocketMsgBean != null) {
            findViewById<TextView>(R.id.sijiJieDanTv)
                .text = mWebSocketMsgBean!!.plateNo
            findViewById<TextView>(R.id.sijiName)
                .setText(mWebSocketMsgBean!!.driverName ?: mWebSocketMsgBean!!.driverPhoneNumber)
            carBrand = mWebSocketMsgBean!!.vehicleBrand ?: ""
            carImgUrl = mWebSocketMsgBean!!.vehiclePhoto ?: ""
            findViewById<TextView>(R.id.CarColor)
                .setText("(${mWebSocketMsgBean!!.plateColor})")
            // The car photo is loaded only for a non-empty URL and while the activity is not
            // destroyed, since Glide rejects loads into a destroyed activity.
            if (carImgUrl.isNotEmpty() && !AppUtils.getInstance().isDestroy(this)) {
                GlideUtils().loadBitmap(this, carImgUrl, findViewById(R.id.sijiCarImg))
            }
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间：${mWebSocketMsgBean!!.goTime} 出发"
            // Both route points are set to the pickup coordinates; a later driver position push
            // replaces mStartPoint with the driver's location through yijiedanHuaXian.
            mStartPoint = LatLonPoint(
                mWebSocketMsgBean!!.startLat!!.toDouble(),
                mWebSocketMsgBean!!.startLng!!.toDouble()
            )
            if (RenmeVikApp.getInstance().currentLat != null) {
                mEndPoint = LatLonPoint(
                    mWebSocketMsgBean!!.startLat!!.toDouble(),
                    mWebSocketMsgBean!!.startLng!!.toDouble()
                )
            } else {
                mEndPoint = LatLonPoint(
                    mWebSocketMsgBean!!.startLat!!.toDouble(),
                    mWebSocketMsgBean!!.startLng!!.toDouble()
                )
            }
            startAddress = mWebSocketMsgBean!!.startAddr!!
            endAddress = mWebSocketMsgBean!!.endAddr!!
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }

        if (mPublishTripOrderBean != null) {
            findViewById<TextView>(R.id.sijiJieDanTv)
                .text = mPublishTripOrderBean!!.plateNo
            findViewById<TextView>(R.id.sijiName)
                .setText(
                    mPublishTripOrderBean!!.driverName
                        ?: mPublishTripOrderBean!!.driverPhoneNumber
                )
            carBrand = mPublishTripOrderBean!!.vehicleBrand ?: ""
            carImgUrl = mPublishTripOrderBean!!.vehiclePhoto ?: ""
            findViewById<TextView>(R.id.CarColor)
                .setText("(${mPublishTripOrderBean!!.plateColor})")
            if (carImgUrl.isNotEmpty() && !AppUtils.getInstance().isDestroy(this)) {
                GlideUtils().loadBitmap(this, carImgUrl, findViewById(R.id.sijiCarImg))
            }
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间：${mPublishTripOrderBean!!.goTime} 出发"
            mStartPoint = LatLonPoint(
                mPublishTripOrderBean!!.startLat!!.toDouble(),
                mPublishTripOrderBean!!.startLng!!.toDouble()
            )
            mEndPoint = LatLonPoint(
                mPublishTripOrderBean!!.startLat!!.toDouble(),
                mPublishTripOrderBean!!.startLng!!.toDouble()
            )
            startAddress = mPublishTripOrderBean!!.startAddr!!
            endAddress = mPublishTripOrderBean!!.endAddr!!
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }

        // Hides the new-trip entry rows and shows the time row without its editable field, the
        // same layout that xingshizhongView applies.
        findViewById<RelativeLayout>(R.id.carSunpRL)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.customerRL)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.xianzaichufaRl)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.shifoupingche)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.startTimeRl)
            .visibility = View.VISIBLE
        findViewById<TextView>(R.id.startTimeArry)
            .visibility = View.GONE
        findViewById<ImageView>(R.id.startTimeArryImg).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.xiugaimudidRL).visibility = View.VISIBLE
        when (type) {
            1 -> {
                markerType = 2
                isXianluHui = false
                //如果已接单，司机走出发地点
                searchRouteResult()
            }
            // No route search runs in this branch: the map keeps only the two pickup markers until
            // another stage or a driver position push redraws it.
            2 -> {
                aMap.clear()
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    startAddress,
                                    "",
                                    3
                                )
                            )
                        )
                )
                    .showInfoWindow()
                //如果到达出发地点
                aMap.addMarker(
                    MarkerOptions()
                        .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                AMapLayoutUtils.getInstance().getViewMap(
                                    this,
                                    startAddress,
                                    "",
                                    5
                                )
                            )
                        )
                )
                    .showInfoWindow()
            }
        }


    }

    /**
     * Redraws the route from the driver's pushed position. Before the trip starts
     * (isDrivierPosition 0), the end is the pickup from WebSocket data, or the device's last
     * location when there is none. During the trip (1), the end is the destination from WebSocket
     * data; without that data, mEndPoint keeps its previous value. markerType 4 puts the caption
     * on the driver marker.
     */
    private fun yijiedanHuaXian(locationdatas: List<String>?) {
        if (locationdatas == null) {
            return
        }
        //如果在接单状态，画 sijiLocation-d
        //如果在行驶中状态画 sijiLocation-e的线路
        if (isDrivierPosition == 0) {
            // Index 1 is latitude and index 0 is longitude, so ["116.40", "39.90"] gives
            // LatLonPoint(39.90, 116.40).
            mStartPoint = LatLonPoint(
                locationdatas[1].toDouble(),
                locationdatas[0].toDouble()
            )
            if (mWebSocketMsgBean != null) {
                mEndPoint = LatLonPoint(
                    mWebSocketMsgBean!!.startLat!!.toDouble(),
                    mWebSocketMsgBean!!.startLng!!.toDouble()
                )
            } else {
                // Without WebSocket data, the device location is required; a null currentLat
                // throws at !!.
                val currentLateLng = RenmeVikApp.getInstance().currentLat
                mEndPoint = LatLonPoint(currentLateLng!!.latitude, currentLateLng!!.longitude)
            }
        } else {
            mStartPoint = LatLonPoint(
                locationdatas[1].toDouble(),
                locationdatas[0].toDouble()
            )
            if (mWebSocketMsgBean != null) {
                mEndPoint = LatLonPoint(
                    mWebSocketMsgBean!!.endLat!!.toDouble(),
                    mWebSocketMsgBean!!.endLng!!.toDouble()
                )
            }
        }
        isXianluHui = false
        markerType = 4
        searchRouteResult()
    }

    /**
     * Shows the trip stage: type 1 means in trip and any other value means arrived at destination.
     * Type 1 sets isDrivierPosition to 1, starts the shared location client and searches with
     * markerType 3. Otherwise the method stops the client, shows the arrival row and contact link,
     * hides cancel and searches with markerType 1 and isXianluHui true. Both set isWorking to 1
     * and route from the device location to the destination.
     */
    fun xingshizhongView(type: Int) {
        findViewById<TextView>(R.id.jiandanTips).visibility = View.GONE
        if (type == 1) {
            findViewById<TextView>(R.id.jiandanTv)
                .text = "行驶中"
            findViewById<HeaderBar>(R.id.headerBar).titleText.text =
                "行驶中"
            isDrivierPosition = 1
            // Location updates from the shared client run only between trip start and arrival,
            // where stopLocation ends them.
            BaseApplication.mLocationClient.startLocation()
        } else {
            findViewById<TextView>(R.id.jiandanTv)
                .text = "到达目的地"
            findViewById<HeaderBar>(R.id.headerBar).titleText.text =
                "到达目的地"
            BaseApplication.mLocationClient.stopLocation()
        }
        findViewById<TextView>(R.id.call_car_tv).visibility = View.GONE
        findViewById<LinearLayout>(R.id.jiedanLl)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.jiedanBisnessLl)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.jiedanBisnessLlsiji)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.siiLl)
            .visibility = View.VISIBLE
        if (mWebSocketMsgBean != null) {
            findViewById<ImageView>(R.id.sijiTouImg)
                .setImageDrawable(resources.getDrawable(R.drawable.tx))
            findViewById<TextView>(R.id.sijiJieDanTv)
                .text = mWebSocketMsgBean!!.plateNo
            findViewById<TextView>(R.id.sijiName)
                .setText(mWebSocketMsgBean!!.driverName ?: mWebSocketMsgBean!!.driverPhoneNumber)
            carBrand = mWebSocketMsgBean!!.vehicleBrand ?: ""
            carImgUrl = mWebSocketMsgBean!!.vehiclePhoto ?: ""
            findViewById<TextView>(R.id.CarColor)
                .setText("(${mWebSocketMsgBean!!.plateColor})")
            if (carImgUrl.isNotEmpty() && !AppUtils.getInstance().isDestroy(this)) {
                GlideUtils().loadBitmap(this, carImgUrl, findViewById(R.id.sijiCarImg))
            }
            findViewById<TextView>(R.id.chufashijian).text =
                " ${mWebSocketMsgBean!!.goTime} 出发"
            // The arrival time is shown only in the arrived stage and only from WebSocket data; a
            // missing end time shows as blank.
            if (type == 2) {
                findViewById<TextView>(R.id.dadaoshijianTv).text =
                    " ${mWebSocketMsgBean!!.serviceEndTime ?: ""} 到达"
            }
            // The trip route starts at the device's own location rather than the pickup, so
            // currentLat must be non-null here or !! throws.
            val currentLateLng = RenmeVikApp.getInstance().currentLat
            mStartPoint = LatLonPoint(currentLateLng!!.latitude, currentLateLng!!.longitude)
            mEndPoint = LatLonPoint(
                mWebSocketMsgBean!!.endLat!!.toDouble(),
                mWebSocketMsgBean!!.endLng!!.toDouble()
            )
            startAddress = mWebSocketMsgBean!!.startAddr!!
            endAddress = mWebSocketMsgBean!!.endAddr!!
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }

        if (mPublishTripOrderBean != null) {
            findViewById<ImageView>(R.id.sijiTouImg)
                .setImageDrawable(resources.getDrawable(R.drawable.tx))
            findViewById<TextView>(R.id.sijiJieDanTv)
                .text = mPublishTripOrderBean!!.plateNo
            findViewById<TextView>(R.id.sijiName)
                .setText(
                    mPublishTripOrderBean!!.driverName
                        ?: mPublishTripOrderBean!!.driverPhoneNumber
                )
            carBrand = mPublishTripOrderBean!!.vehicleBrand ?: ""
            carImgUrl = mPublishTripOrderBean!!.vehiclePhoto ?: ""
            findViewById<TextView>(R.id.CarColor)
                .setText("(${mPublishTripOrderBean!!.plateColor})")
            if (carImgUrl.isNotEmpty() && !AppUtils.getInstance().isDestroy(this)) {
                GlideUtils().loadBitmap(this, carImgUrl, findViewById(R.id.sijiCarImg))
            }
            findViewById<TextView>(R.id.chufashijian).text =
                " ${mPublishTripOrderBean!!.goTime} 出发"
            // Hidden here for a passed-in order, but the arrival branch below shows it again, so
            // it stays hidden only in the in-trip stage.
            findViewById<RelativeLayout>(R.id.daodaRl).visibility = View.GONE

            val currentLateLng = RenmeVikApp.getInstance().currentLat
            mStartPoint = LatLonPoint(currentLateLng!!.latitude, currentLateLng!!.longitude)
            mEndPoint = LatLonPoint(
                mPublishTripOrderBean!!.endLat!!.toDouble(),
                mPublishTripOrderBean!!.endLng!!.toDouble()
            )
            startAddress = mPublishTripOrderBean!!.startAddr!!
            endAddress = mPublishTripOrderBean!!.endAddr!!
            findViewById<TextView>(R.id.startAddressTv)
                .setText(startAddress)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(endAddress)
        }


        findViewById<RelativeLayout>(R.id.carSunpRL)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.customerRL)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.xianzaichufaRl)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.shifoupingche)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.startTimeRl)
            .visibility = View.VISIBLE
        findViewById<TextView>(R.id.startTimeArry)
            .visibility = View.GONE
        findViewById<ImageView>(R.id.startTimeArryImg).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.xiugaimudidRL).visibility = View.VISIBLE
        when (type) {
            1 -> {
                //如果到达业务开始状态，司机走行驶路线
                findViewById<TextView>(R.id.lixikefuTv).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.daodaRl).visibility = View.GONE
                isXianluHui = false
                isWorking = 1
                markerType = 3

                searchRouteResult()
            }
            else -> {
                // Arrival branch: the arrival row and contact link are shown, cancel is hidden,
                // and the route is drawn with the layouts of markerType 1.
                findViewById<RelativeLayout>(R.id.daodaRl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lixikefuTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.quxiaoTv).visibility = View.GONE
                markerType = 1
                isWorking = 1
                isXianluHui = true
                searchRouteResult()
            }
        }
    }

    override fun apkDownload(t: Boolean) {

    }

    /**
     * Shows the waiting-for-driver view: the call button is relabelled for cancelling, the entry
     * rows are locked, and a single pickup marker with a notice text replaces any route. The
     * parameters shadow the fields of the same names, so the method reads only what it is given
     * and changes none of the three order fields. When several arguments are non-null, each
     * redraws in turn and the last one's marker and texts remain.
     */
    fun showDengdai(
        mWebSocketMsgBean: WebSocketMsgBean?,
        publishOrder: PublishTripBean?,
        mPublishTripOrderBean: PublishTripOrderBean?
    ) {
        isPublishOrder = true
        findViewById<TextView>(R.id.call_car_tv)
            .text = "取消订单"
        findViewById<TextView>(R.id.call_car_tv)
            .setTextColor(getColor(R.color.common_tv))

        findViewById<TextView>(R.id.call_car_tv)
            .setBackgroundColor(getColor(R.color.white))
        findViewById<HeaderBar>(R.id.headerBar).titleText.text =
            "等待接单"
        // Text and hint are cleared because the order's own summary lines replace the entry rows.
        findViewById<TextView>(R.id.carSunpArry).setText("")
        findViewById<TextView>(R.id.carSunpArry).setHint("")


        findViewById<TextView>(R.id.customerArry).setText("")
        findViewById<TextView>(R.id.customerArry).setHint("")
        findViewById<RelativeLayout>(R.id.xianzaichufaRl)
            .visibility = View.GONE
        findViewById<Switch>(R.id.switchButtonCar).visibility = View.GONE
        findViewById<ImageView>(R.id.carSunpArryImg).visibility = View.GONE
        findViewById<ImageView>(R.id.customerArryImg).visibility = View.GONE
        findViewById<ImageView>(R.id.startTimeArryImg).visibility = View.GONE
        findViewById<TextView>(R.id.startTimeArry).setText("")
        findViewById<TextView>(R.id.startTimeArry).setHint("")
        findViewById<LinearLayout>(R.id.jiedanLl)
            .visibility = View.GONE
        findViewById<LinearLayout>(R.id.siiLl)
            .visibility = View.GONE
        findViewById<RelativeLayout>(R.id.xiugaimudidRL)
            .visibility = View.GONE
        if (mWebSocketMsgBean != null) {
            findViewById<TextView>(R.id.startAddressTv)
                .setText(mWebSocketMsgBean!!.startAddr)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(mWebSocketMsgBean!!.endAddr)

            findViewById<TextView>(R.id.chengcheren)
                .setText("乘车人数：" + mWebSocketMsgBean!!.userCount + "人")
            when (mWebSocketMsgBean!!.customerManagerType) {
                2 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：" + mWebSocketMsgBean!!.customerManagerName)
                }
                4 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("公关经理：" + mWebSocketMsgBean!!.customerManagerName)
                }
                else -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：无")
                }
            }
            findViewById<TextView>(R.id.carSunpArry)
                .isEnabled = false
            findViewById<TextView>(R.id.customerArry)
                .isEnabled = false
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间: ${mWebSocketMsgBean!!.goTime}"
            findViewById<TextView>(R.id.shifoupinche).setText(
                "是否拼车： " + getShiFou(mWebSocketMsgBean!!.carpoolFlag!!)
            )
            // The map is cleared first, so only the pickup marker shows while the order waits.
            aMap.clear()
            mStartPoint = LatLonPoint(
                mWebSocketMsgBean!!.startLat!!.toDouble(),
                mWebSocketMsgBean!!.startLng!!.toDouble()
            )
            aMap.addMarker(
                MarkerOptions()
                    .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            AMapLayoutUtils.getInstance().getViewMap(
                                this,
                                "正在通知上车点儿附近司机",
                                "",
                                0
                            )
                        )
                    )
            ).showInfoWindow()

        }
        if (publishOrder != null) {
            findViewById<TextView>(R.id.startAddressTv)
                .setText(publishOrder!!.startAddr)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(publishOrder!!.endAddr)

            findViewById<TextView>(R.id.chengcheren)
                .setText("乘车人数：" + publishOrder!!.userCount + "人")
            when (publishOrder!!.customerManagerType) {
                2 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：" + publishOrder!!.customerManagerName)
                }
                4 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("公关经理：" + publishOrder!!.customerManagerName)
                }
                else -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：无")
                }
            }
            findViewById<TextView>(R.id.carSunpArry)
                .isEnabled = false
            findViewById<TextView>(R.id.customerArry)
                .isEnabled = false
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间: ${publishOrder!!.goTime}"
            findViewById<TextView>(R.id.shifoupinche).setText(
                "是否拼车： " + getShiFou(publishOrder!!.carpoolFlag)
            )
            aMap.clear()
            mStartPoint = LatLonPoint(
                publishOrder!!.startLat.toDouble(),
                publishOrder!!.startLng.toDouble()
            )
            aMap.addMarker(
                MarkerOptions()
                    .position(AMapUtil.getInstance().convertToLatLng(mStartPoint!!))
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            AMapLayoutUtils.getInstance().getViewMap(
                                this,
                                "正在通知上车点儿附近司机",
                                "",
                                0
                            )
                        )
                    )
            ).showInfoWindow()
        }
        if (mPublishTripOrderBean != null) {
            findViewById<TextView>(R.id.startAddressTv)
                .setText(mPublishTripOrderBean!!.startAddr)
            findViewById<TextView>(R.id.endAddressTv)
                .setText(mPublishTripOrderBean!!.endAddr)

            findViewById<TextView>(R.id.chengcheren)
                .setText("乘车人数：" + mPublishTripOrderBean!!.userCount + "人")
            when (mPublishTripOrderBean!!.customerManagerType) {
                2 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：" + mPublishTripOrderBean!!.customerManagerName)
                }
                4 -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("公关经理：" + mPublishTripOrderBean!!.customerManagerName)
                }
                else -> {
                    findViewById<TextView>(R.id.customerTV)
                        .setText("客户经理：无")
                }
            }
            findViewById<TextView>(R.id.carSunpArry)
                .isEnabled = false
            findViewById<TextView>(R.id.customerArry)
                .isEnabled = false
            findViewById<TextView>(R.id.chufashijian).text =
                "出发时间: ${mPublishTripOrderBean!!.goTime}"
            findViewById<TextView>(R.id.shifoupinche).setText(
                "是否拼车： " + mPublishTripOrderBean!!.carpoolFlag?.let { getShiFou(it) }
            )
            aMap.clear()
            // A passed-in order draws with getViewMapN instead of getViewMap; a null start
            // latitude or longitude throws at !!.
            aMap.addMarker(
                MarkerOptions()
                    .position(
                        AMapUtil.getInstance().convertToLatLng(
                            mPublishTripOrderBean!!.startLat?.let {
                                LatLonPoint(
                                    it.toDouble(),
                                    mPublishTripOrderBean!!.startLng!!.toDouble()
                                )
                            }!!
                        )
                    )
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            AMapLayoutUtils.getInstance().getViewMapN(
                                this,
                                "正在通知上车点儿附近司机"
                            )
                        )
                    )
            ).showInfoWindow()
        }
    }

    /**
     * Turns a 1/2 flag into the yes/no text; only 1 is yes, so 2 from getChecked and any other
     * value read as no.
     */
    fun getShiFou(type: Int): String {
        return if (type == 1) {
            "是"
        } else {
            "否"
        }
    }

    /**
     * Stores the published trip so the cancel, service and cancelled-view code can use it, then
     * shows the waiting view from it.
     */
    override fun getPublishResult(t: PublishTripBean) {
        publishOrder = t
        showDengdai(null, t, null)

    }

    /**
     * Presenter answer to a cancel request; it shows the cancelled view whether the answer is true
     * or false.
     */
    override fun cancelTrip(t: Boolean) {
        cancelTrip()
    }

    override fun newVersion(t: VersionBean) {
    }

    override fun updateCid(t: Boolean) {
    }
}
