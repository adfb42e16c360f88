/*
 * Drives the passenger home screen: a map centred on the user's position, pickup and destination
 * rows, hotel and scenic-spot grids, and a message badge. onViewCreated wires the map, click
 * handlers, grids and bus subscriptions, then shows either the map or a permission panel depending
 * on the location permission. Each location fix and each finished camera move reverse-geocodes the
 * map centre and asks the presenter for nearby vehicles; the presenter answers through the
 * ParkingContentView callbacks, which refill the lists and address rows. loginType switches
 * between two input modes, and once both ends of a trip are known the fragment opens
 * AMapOrderActivity with either the ongoing trip or the two chosen points. A startup chain runs
 * from the ongoing-trip check to the last notice and then to customer info, with two flags holding
 * back the customer dialog while a notice dialog is open.
 */
package com.zennomex.renmevik.passenger.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.common.callback.PermissionListener
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.event.WebSocketEvent
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.LocationBo
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.model.WebSocketMsgBean
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.ui.fragment.BaseMvpFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.popup.PopListBottomDialog
import com.zennomex.renmevik.base.widgets.popup.PopNoticeDialog
import com.zennomex.renmevik.chat.base.utils.StatusBarUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.event.ChoiceAddressEvent
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter
import com.zennomex.renmevik.passenger.presenter.view.ParkingContentView
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity
import com.zennomex.renmevik.passenger.ui.adapter.HoteHomeListAdapter
import com.zennomex.renmevik.passenger.ui.adapter.TourHomeListAdapter
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapLayoutUtils
import com.zennomex.renmevik.passenger.utils.aMap.Cluster
import com.zennomex.renmevik.passenger.utils.aMap.ClusterOverlay
import com.zennomex.renmevik.passenger.utils.aMap.ClusterRender
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.rxbus.Bus

import kotlinx.android.synthetic.main.activity_parking_content.*

import javax.inject.Inject

/**
 * Acts as the MVP view for ParkingContentPresenter and listens to camera moves, location fixes,
 * clicks and geocoder results; as ClusterRender it also supplies the marker image for each vehicle
 * cluster.
 */
class ParkingContentFragment : BaseMvpFragment<ParkingContentPresenter>(), AMap.OnCameraChangeListener, ClusterRender, AMap.OnMyLocationChangeListener, ParkingContentView,View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener{
    override fun setLayoutId(): Int {
        // Runs while the base class asks for the layout, so the status bar colour is applied
        // before the view is inflated.
        StatusBarUtils.setStatusBarColor(activity!!, Color.parseColor("#FFB59B"))
        return R.layout.activity_parking_content
    }
    /**
     * Assigned only in initMapView; every later use of the map assumes that call has already run.
     */
    lateinit var aMap: AMap
    private var mClusterOverlay: ClusterOverlay? = null
    /**
     * Pickup point; it is set from the map centre, from a bus-delivered address, or from the
     * saved-address dialog.
     */
    private var startlatLng: LatLng? = null
    /**
     * Destination point; it is set from the saved-address dialog, from a bus-delivered address, or
     * from the customer's bound location.
     */
    private var endlatLng: LatLng? = null
    /**
     * Target of the last finished camera move; onRegeocodeSearched attaches the resolved address
     * to this point.
     */
    private var xzLatLng: LatLng? = null

    private lateinit var geocoderSearch: GeocodeSearch

    private var mPublishTripOrderBean: PublishTripOrderBean? = null

    /**
     * Distance in metres between the new camera target and beforeLatLng, recomputed on each
     * finished camera move.
     */
    private var distances = 0f
    /**
     * Starts at (0,0), so the first finished camera move is far more than 1000 m away and only
     * resets this anchor.
     */
    private var beforeLatLng: LatLng = LatLng(0.0, 0.0)
    /**
     * Zoom seen at the last re-clustering; a change within 1000 m of beforeLatLng triggers
     * updateClusters.
     */
    private var mapZoom = 0f
    /**
     * While true, onCameraChangeFinish returns at once; the map touch listener set in initMarker
     * clears it.
     */
    private var isAnchor: Boolean = false
    /**
     * True after the homePasswordLl tab and false after the homeCodeLl tab; it decides which
     * address row follows the map and which opens a list, and yields pickDropFlag "1" or "2".
     */
    var loginType:Boolean =true
    /**
     * Set when the bus delivers a chosen address so that the next reverse-geocode with POIs does
     * not overwrite the chosen labels; onRegeocodeSearched clears it.
     */
    private var isChoseAddress: Boolean = false
    /**
     * Start address text saved when switching to the false mode and put back when returning to the
     * true mode.
     */
    private var addressStart :String=""
    private var addressStartName : String = ""
    /**
     * True from the moment a notice dialog is shown until getCustoInfo finishes, so the customer
     * dialog is not stacked on top of it.
     */
    private var isShowNotice : Boolean = false
    /**
     * Set when customer info arrived while a notice was showing; the notice dialog's click handler
     * then consumes it and opens the customer dialog.
     */
    private var isShowKeHu : Boolean = false
    /**
     * Bound destination from the customer info; bindedCustmor does nothing while it is null.
     */
    private var addrLocationBO : LocationBo?=null
    /**
     * Saved addresses from getPlateList; both bottom list dialogs read this same list.
     */
    private val addressList: MutableList<AddressBean> by lazy {
        ArrayList<AddressBean>()
    }
    @Inject
    lateinit var adapterHotel: HoteHomeListAdapter
    @Inject
    lateinit var adapterTour: TourHomeListAdapter
    /**
     * Vehicles from the latest getCarList; the cluster overlay is built from this list.
     */
    private val mapCars: MutableList<CarBean> by lazy {
        ArrayList<CarBean>()
    }
    /**
     * Customer manager data from getCustoInfo, defaulting to "", 0 and 0 when fields are missing,
     * and passed to the order screen.
     */
    private var customerName = ""
    private var customerManagerId : Long = 0
    private var customerManagerType : Int = 0
    /**
     * Backing lists for the two grid adapters, replaced only by a non-empty response.
     */
    private val tourList: MutableList<TourBean> = ArrayList()
    private val hotelList: MutableList<HotelBean> = ArrayList()

    /**
     * True between onResume and onPause.
     */
    private var isGetData : Boolean =false
    /**
     * 消息内容。
     */
    private var mWebSocketMsgBean: WebSocketMsgBean? = null

    /**
     * The map view needs its own lifecycle calls; each time the screen becomes visible it also
     * refreshes the ongoing trip and the unread notice count.
     */
    override fun onResume() {
        super.onResume()
        mAMapNaviView.onResume()
        isGetData = true
        mPresenter.getUserOngoingItinerary()
        mPresenter.queryNoticeCount()
    }

    override fun onPause() {
        super.onPause()
        isGetData = false
        mAMapNaviView.onPause()
    }

    /**
     * 保存地图当前的状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view stores its own state in the same bundle, which onCreate later receives.
        mAMapNaviView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must be created before initMapView calls getMap on it.
        mAMapNaviView.onCreate(savedInstanceState)

        // initMapView must run before the permission block below, which writes to aMap.
        initMapView()
        initEvent()
        initData()

        /**
         *  地址选择
         */
        Bus.observable<ChoiceAddressEvent>().subscribe {
             var choiceAddress=it.address
             var choiceAddressName=it.addressName
             val locPoint = it.poiItem

            if(it.type == "1" || it.type== "2"){
                isChoseAddress = true
                // Only an address with both text and a point is applied; the name is asserted
                // non-null at that moment.
                if (choiceAddress != null && locPoint!=null) {
                    // 移动地图
                    refrashEndLayout(choiceAddressName!!, choiceAddress, locPoint)
                }
            }

        }.registerInBus(this)

        /**
         *  接收WebSocket
         */
        Bus.observable<WebSocketEvent>()
                .subscribe {
                    val mWebSocketBean = it.mWebSocketBean
                    // Only the payload of the latest message is kept; each listed code has its own
                    // branch.
                    mWebSocketMsgBean = it.mWebSocketBean.data

                    when (mWebSocketBean.code) {
                        "PC_CANCEL_DISPATCH" -> {
                        }
                        "ARRIVAL_NOTICE" -> {
                        }
                        "CANCEL_TRIP" -> {
                        }
                        "IN_SERVICE" -> {
                        }
                        "END_SERVICE" -> {
                        }
                        "UPDATE_DESTINATION" -> {
                        }
                    }
     }.registerInBus(this)

        // Checks the coarse location permission for a fixed package name; when granted, enabling
        // the location layer leads to onMyLocationChange, which loads the rest of the screen.
        val pm = activity!!.packageManager
        val permission = pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.zennomex.renmevik.passenger")
        if (permission == PackageManager.PERMISSION_GRANTED) {
            mapViewRl.visibility = View.VISIBLE
            permissionLL.visibility = View.GONE
            aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(true)// 设置定位的类型为跟随模式
            aMap.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        } else {
            // 没有授权
            mapViewRl.visibility = View.GONE
            permissionLL.visibility = View.VISIBLE
        }
        // The answer arrives in getApp, which may hide the map logo.
        mPresenter?.getAPPRegister()

    }

    /**
     * Both grids show three columns; the adapters must already be injected at this point.
     */
    private fun initData() {
        var layoutManager1 = GridLayoutManager(context, 3)
        hotelRecyclerView.layoutManager = layoutManager1
        hotelRecyclerView.adapter = adapterHotel
        var layoutManager2 = GridLayoutManager(context, 3)
        jQRecyclerView.layoutManager = layoutManager2
        jQRecyclerView.adapter = adapterTour
    }

    /**
     * Requests fine location; only a grant turns the location layer on, and a denial leaves the
     * permission panel as it is.
     */
    private fun initRequestManifest() {
        activity?.let {
            handlePermission(arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionListener {
                override fun onGranted() {
                    aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(true)
                    aMap.isMyLocationEnabled = true
                }

                override fun onDenied(deniedPermission: List<String>) {
                }
            })
        }
    }
    /**
     * Every listed view routes its click to onClick, which branches on the view id.
     */
    private fun initEvent(){
        jiudianMore.onClick(this) // 打开酒店页面
        jingquMore.onClick(this)  // 打开景区页面
        homePasswordLl.onClick(this)  // 乘车码
        homeCodeLl.onClick(this)  // 随机码
        startLocation.onClick(this)  // 切换位置
        endAddressLl.onClick(this)  //  目的地
        startAddressLl.onClick(this)  //  出发地
        tips.onClick(this)  //  当前行程
        permmision_tv.onClick(this)  //  定位权限
        megRl.onClick(this)  //  消息中心
    }

    /**
     * 初始化地图
     */
    private fun initMapView() {
        aMap = mAMapNaviView.getMap()
        aMap.setOnCameraChangeListener(this)
        // Starting zoom 17.5 is the same zoom every later camera move in this class uses.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.5f))
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
        aMap.getUiSettings().setZoomControlsEnabled(false)
        aMap.setOnMyLocationChangeListener(this)

        // Reverse-geocode answers come back asynchronously to onRegeocodeSearched and geocode
        // answers to onGeocodeSearched.
        geocoderSearch = GeocodeSearch(context!!)
        geocoderSearch.setOnGeocodeSearchListener(this)

    }



    /**
     * Builds the cluster overlay once; later calls do nothing while it exists. The radius is 40 dp
     * in pixels, for example 120 px at density 3, and the touch listener that clears isAnchor is
     * installed only here, so it is active only after the first vehicle list.
     */
    private fun initMarker() {
        if (mClusterOverlay == null) {
            context?.let {
                val clusterRadius: Int = AndroidUtils.dip2Px(it,40f).toInt()
                mClusterOverlay = ClusterOverlay(aMap!!, clusterRadius)
                mClusterOverlay?.setMapParkData(mapCars, null)
                mClusterOverlay?.setClusterRenderer(this)
                mClusterOverlay?.setClusterClickListener { _, _ -> }
                aMap.setOnMapTouchListener {
                    isAnchor = false
                }
            }

        }
    }


    /**
     * Injection supplies the presenter and both adapters; the presenter is attached to this view
     * right after.
     */
    override fun initInjectComponent() {
        DaggerParkingComponent.builder().activityComponent(activityComponent).parkModule(ParkModule())
                .build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Each branch handles one clickable view registered in initEvent.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.jiudianMore//酒店
            -> {
                if (activity != null) {
                    val intent = Intent(activity, HomeMainActivity::class.java)
                    // The "mesg" extra tells HomeMainActivity which section to open: "jiudian"
                    // here, "jingqu" in the next branch.
                    intent.putExtra("mesg", "jiudian")

                    activity!!.startActivity(intent)
                }
            }
            R.id.jingquMore//景区
            -> {
                if (activity != null) {
                    val intent = Intent(activity, HomeMainActivity::class.java)
                    intent.putExtra("mesg", "jingqu")

                    activity!!.startActivity(intent)
                }
            }
            R.id.permmision_tv//定位权限
            -> {
                // Three outcomes: location service off shows a dialog leading to its settings,
                // permission missing starts the request, and permission present re-enables the
                // location layer.
                val isOpenLoc = AppConfigUtils.getConfigUtils().isOpenLocService(activity!!)
                if (isOpenLoc) {
                    // 判断是否打开定位权限
                    val pm = activity!!.packageManager
                    val permission = pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.zennomex.renmevik.passenger")
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        // Removing any pending run first means quick repeated taps leave only one
                        // delayed run, 100 ms later.
                        RenmeVikApp.mHandler!!.removeCallbacks(runnable)
                        RenmeVikApp.mHandler!!.postDelayed(runnable, 100L)
                    } else {
                        initRequestManifest()

                    }
                } else {
                    DialogUtils.getInstance().showActionDialog(activity!!,getStringExt(activity!!, R.string.open_location),null ,getStringExt(activity!!, R.string.cancel),getStringExt(activity!!, R.string.right),DialogInterface.OnClickListener { dialog, which ->
                        AppConfigUtils.getConfigUtils().gotoLocServiceSettings(activity!!)
                    },null)
                }
            }
            R.id.tips -> {
                // 查看订单详情
                if (mPublishTripOrderBean != null) {
                    val b = Bundle()
                    b.putSerializable("mPublishTripOrderBean", mPublishTripOrderBean!!)
                    val intents = Intent(activity, AMapOrderActivity::class.java)
                    intents.putExtras(b)
                    startActivity(intents)
                }
            }

            // 乘车码
            R.id.homePasswordLl -> {

            // Highlights this tab's texts and greys the other tab's.
            if (getActivity() != null) {
                home_password_tv.setTextColor(home_password_tv.resources.getColor(R.color.tan_home))
                home_passwords_tv.setTextColor(home_passwords_tv.resources.getColor(R.color.tan_home))
                home_code_tv.setTextColor(home_code_tv.resources.getColor(R.color.common_text_hint_gray))
                home_codes_tv.setTextColor(home_codes_tv.resources.getColor(R.color.common_text_hint_gray))
            }

                home_password_vw.visibility = View.VISIBLE
                home_code_vw.visibility = View.INVISIBLE
                // In this mode the start row follows the map centre, so the start text saved when
                // leaving the mode is restored here.
                loginType = true

                startAddress.visibility = View.VISIBLE
                startAddress.text = addressStart
                startAddressName.text = addressStartName

                // Destination is reset to its placeholder and its detail line hidden on every tab
                // switch.
                endAddressTv.text="输入目的地"
                endAddressTv.visibility = View.GONE
                endAddressNameTv.text = "输入目的地"

                startArry.visibility = View.GONE
                endArry.visibility = View.VISIBLE


            }

            // 随机码
            R.id.homeCodeLl -> {


                if (getActivity() != null) {
                    home_password_tv.setTextColor(home_password_tv.resources.getColor(R.color.common_text_hint_gray))
                    home_passwords_tv.setTextColor(home_passwords_tv.resources.getColor(R.color.common_text_hint_gray))
                    home_code_tv.setTextColor(home_code_tv.resources.getColor(R.color.tan_home))
                    home_codes_tv.setTextColor(home_codes_tv.resources.getColor(R.color.tan_home))
                }
                home_password_vw.visibility = View.INVISIBLE
                home_code_vw.visibility = View.VISIBLE

                startArry.visibility = View.VISIBLE
                endArry.visibility = View.GONE

                // In this mode the pickup comes from the saved-address list and the destination
                // from search.
                loginType = false

                // The current start text is saved before being cleared, so switching back restores
                // it.
                addressStart = startAddress.text.toString()
                addressStartName = startAddressName.text.toString()

                startAddress.visibility = View.GONE
                startAddress.text = ""
                startAddressName.text = "输入上车地点"

                endAddressTv.text="输入目的地"
                endAddressTv.visibility = View.GONE
                endAddressNameTv.text = "输入目的地"

            }



            // 选择开始定位位置
            R.id.startLocation -> {
                // Uses the cached current position when there is one; otherwise enabling the
                // location layer again produces a new fix and recentres the map.
                if (AppConfigUtils.getConfigUtils().isOpenLocService(activity!!)) {
                    // 判断是否打开定位权限
                    val pm = activity!!.packageManager
                    val permission = pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.zennomex.renmevik.passenger")
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        val currentLat = RenmeVikApp.getInstance().currentLat
                        if (currentLat!= null) {
                            // Target, zoom 17.5, tilt 3 and bearing 0, the same camera used for
                            // every recentring in this class.
                            val update = CameraUpdateFactory.newCameraPosition(CameraPosition(currentLat, 17.5f, 3f, 0f))
                            aMap?.animateCamera(update)
                        } else{
                            aMap.setMyLocationStyle(AMapConfigUtils.getUpLocationStyle(true))// 设置定位的类型为跟随模式
                            aMap.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                        }
                    } else {
                        initRequestManifest()

                    }
                } else {
                    DialogUtils.getInstance().showActionDialog(activity!!,getStringExt(activity!!, R.string.open_location),null ,getStringExt(activity!!, R.string.cancel),getStringExt(activity!!, R.string.right),DialogInterface.OnClickListener { dialog, which ->
                        AppConfigUtils.getConfigUtils().gotoLocServiceSettings(activity!!)
                    },null)
                }
            }
            //  输入目的
            R.id.endAddressLl -> { // 目的地被点击

                // In the true mode the destination is picked from saved addresses; otherwise the
                // search screen opens with type "1" and answers through the bus.
                if(loginType){
                    PopListBottomDialog(context!!)
                            .setTitle("选择目的地")
                            .setData(addressList)
                            .setOnItemClickListener(object : PopListBottomDialog.OnItemClickListenerDialog {
                                override fun onItemClick(item: AddressBean, position: Int) {
                                    endlatLng = LatLng(item.lat.toDouble(), item.lng.toDouble())
                                    endAddressNameTv.text = item.addrName
                                    endAddressTv.visibility = View.VISIBLE
                                    endAddressTv.text = item.address
                                    // Proceeds only when both points exist and the start row holds
                                    // a real address rather than its placeholder.
                                    if (startlatLng!= null && endlatLng != null ) {
                                        if (startAddress.text.toString().isNotEmpty() && endAddressTv.text.toString().isNotEmpty() && !startAddress.text.contains("输入上车地点")) {
                                            // A trip with status below 4 is still open, so it is
                                            // shown instead of starting a new order; orderStatus
                                            // is asserted non-null.
                                            if (mPublishTripOrderBean != null && (mPublishTripOrderBean!!.orderStatus!! < 4)) {
                                                val b = Bundle()
                                                b.putSerializable("mPublishTripOrderBean", mPublishTripOrderBean!!)
                                                val intents = Intent(activity, AMapOrderActivity::class.java)
                                                intents.putExtras(b)
                                                startActivity(intents)
                                            } else {
                                                val b = Bundle()
                                                // This dialog exists only when loginType is true, so
                                                // the flag here is "1".
                                                val pickDropFlag = if (loginType ) "1" else "2"
                                                b.putParcelable("eNode", endlatLng)
                                                b.putParcelable("sNode", startlatLng)
                                                b.putString("startAddressName",startAddressName.text.toString())
                                                b.putString("endAddressName",endAddressNameTv.text.toString())
                                                b.putString("startAddress", startAddress.text.toString())
                                                b.putString("endAddress", endAddressTv.text.toString())
                                                b.putString("pickDropFlag", pickDropFlag)
                                                val intents = Intent(activity, AMapOrderActivity::class.java)
                                                intents.putExtras(b)
                                                startActivity(intents)
                                            }

                                            return
                                        }
                                    }
                                }
                            })
                            .show()

                }else{
                    InputMainSearchActivity.actionStart(context as Activity, endAddressLl, "1")

                }

            }

            // 输入初级地址
            R.id.startAddressLl -> {

                // Mirror of the destination row: search with type "2" in the true mode,
                // saved-address list otherwise.
                if(loginType){
                    InputMainSearchActivity.actionStart(context as Activity, startAddressLl, "2")
                }else{
                    PopListBottomDialog(context!!)
                            .setTitle("选择上车地点")
                            .setData(addressList)
                            .setOnItemClickListener(object : PopListBottomDialog.OnItemClickListenerDialog {
                                override fun onItemClick(item: AddressBean, position: Int) {
                                    startlatLng = LatLng(item.lat.toDouble(), item.lng.toDouble())
                                    startAddressName.text = item.addrName
                                    startAddress.text = item.address
                                    startAddress.visibility = View.VISIBLE

                                    if (startlatLng!= null && endlatLng != null) {
                                        // Here the destination must be real text, not its
                                        // placeholder, before an order screen opens.
                                        if (startAddress.text.toString().isNotEmpty() && endAddressTv.text.toString().isNotEmpty() && !endAddressTv.text.contains("输入目的地")) {
                                            if (mPublishTripOrderBean != null && (mPublishTripOrderBean!!.orderStatus!! < 4)) {
                                                val b = Bundle()
                                                b.putSerializable("mPublishTripOrderBean", mPublishTripOrderBean!!)
                                                val intents = Intent(activity, AMapOrderActivity::class.java)
                                                intents.putExtras(b)
                                                startActivity(intents)
                                            } else {
                                                val b = Bundle()
                                                // This dialog exists only when loginType is false,
                                                // so the flag here is "2".
                                                val pickDropFlag = if (loginType) "1" else "2"
                                                b.putParcelable("eNode", endlatLng)
                                                b.putParcelable("sNode", startlatLng)
                                                b.putString("startAddress", startAddress.text.toString())
                                                b.putString("startAddressName",startAddressName.text.toString())
                                                b.putString("endAddressName",endAddressNameTv.text.toString())
                                                b.putString("endAddress", endAddressTv.text.toString())
                                                b.putString("pickDropFlag", pickDropFlag)
                                                val intents = Intent(activity, AMapOrderActivity::class.java)
                                                intents.putExtras(b)
                                                startActivity(intents)
                                            }

                                            // Once an order screen has been started the camera
                                            // move below is skipped.
                                            return
                                        }
                                    }

                                    // 移动地图

                                    val update = CameraUpdateFactory.newCameraPosition(CameraPosition(startlatLng, 17.5f, 3f, 0f))
                                    aMap?.animateCamera(update)


                                    var centerAddressName = startAddressName.text.toString()
                                    var centerAddress = startAddress.text.toString()
                                    // With loginType false this only updates the centre label,
                                    // since addCenterMarkerToMap sets the start fields only in the
                                    // true mode.
                                    addCenterMarkerToMap(centerAddressName,centerAddress,startlatLng!!)
                                }
                            })
                            .show()
            }


            }

            // Opens the message centre page in the in-app web view with the title "消息中心".
            R.id.megRl -> {
                var url = "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/message/list"
                WebViewNewClientActivity.actionStart(activity!!,
                        url, "消息中心","1")
            }


        }
    }

    /**
     *   绑定客户
     */
    private fun bindedCustmor() {
        // Asks the user to confirm the customer manager and bound destination; confirming needs a
        // real pickup, then opens the ongoing trip when the trip banner is visible or otherwise a
        // new order carrying the manager's id, name and type.
        if (addrLocationBO != null){
            DialogUtils.getInstance().showActionDialog(activity!!,getStringExt(activity!!, R.string.bindcustomrs),"客户经理：" +customerName+"\n\n目的地：${addrLocationBO!!.addrName}",getStringExt(activity!!, R.string.cancel),getStringExt(activity!!, R.string.right),DialogInterface.OnClickListener { dialog, which ->
                // 本人客户
                val pickDropFlag = if (loginType) "1" else "2"
                val b = Bundle()
                b.putParcelable("eNode", endlatLng)
                b.putParcelable("sNode", startlatLng)
                b.putString("customerName", customerName)
                b.putLong("customerManagerId", customerManagerId)
                b.putInt("customerManagerType", customerManagerType)
                b.putString("startAddressName",startAddressName.text.toString())
                b.putString("endAddressName",endAddressNameTv.text.toString())
                b.putString("startAddress", startAddress.text.toString())
                b.putString("endAddress", endAddressTv.text.toString())
                b.putString("pickDropFlag", pickDropFlag)
                // The pickup must be filled, not the placeholder, and have a point, or a toast
                // asks for it.
                if (startAddressName.text.toString().isNotEmpty() && !startAddressName.text.toString().contains("输入上车地点") && startlatLng != null) {
                    if (tips.getVisibility() == View.VISIBLE) {
                        if (mPublishTripOrderBean != null) {
                            val b = Bundle()
                            b.putSerializable("mPublishTripOrderBean", mPublishTripOrderBean!!)
                            val intents = Intent(activity, AMapOrderActivity::class.java)
                            intents.putExtras(b)
                            startActivity(intents)
                        }
                    } else {
                        val intents = Intent(activity, AMapOrderActivity::class.java)
                        intents.putExtras(b)
                        startActivity(intents)
                    }
                } else {
                    context?.let { Toast.makeText(it, getStringExt(context!!, R.string.selected_start_address), Toast.LENGTH_SHORT).show() }
                }

            },null)
        }
    }

    /**
     *  弹窗输入地址回调判断
     */
    private fun  refrashEndLayout(addressName: String,address: String, latPoint: LatLng){
        // Called with a bus-delivered address. In the true mode it sets the pickup and moves the
        // camera; the resulting camera move triggers a reverse-geocode whose POI result is then
        // skipped through isChoseAddress. In the false mode it sets the destination and opens an
        // order screen once a real pickup exists.
        if (loginType){
            startlatLng = latPoint
            startAddressName.text = addressName
            startAddress.visibility = View.VISIBLE
            startAddress.text = address
            addCenterMarkerToMap(addressName,address,latPoint)

            // 移动地图
            val update = CameraUpdateFactory.newCameraPosition(CameraPosition(latPoint, 17.5f, 3f, 0f))
            aMap?.animateCamera(update)


        }else{
            endlatLng = latPoint
            endAddressNameTv.text = addressName
            endAddressTv.visibility = View.VISIBLE
            endAddressTv.text = address
            if (startlatLng != null && endlatLng != null) {
                if (startAddress.text.toString().isNotEmpty() && endAddressTv.text.toString().isNotEmpty() && !startAddress.text.contains("输入上车地点")) {
                    val b = Bundle()

                    // 行程存在则跳转行程页
                    if (mPublishTripOrderBean != null && (mPublishTripOrderBean!!.orderStatus == 1|| mPublishTripOrderBean!!.orderStatus == 2|| mPublishTripOrderBean!!.orderStatus == 3|| mPublishTripOrderBean!!.orderStatus == 10)) {
                        b.putSerializable("mPublishTripOrderBean", mPublishTripOrderBean!!)
                    } else {
                        val pickDropFlag = if (loginType) "1" else "2"
                        b.putParcelable("eNode", endlatLng)
                        b.putParcelable("sNode", startlatLng)
                        b.putString("startAddressName",startAddressName.text.toString())
                        b.putString("startAddress", startAddress.text.toString())
                        b.putString("endAddressName",endAddressNameTv.text.toString())
                        b.putString("endAddress", endAddressTv.text.toString())
                        b.putString("pickDropFlag", pickDropFlag)
                    }
                    val intents = Intent(activity, AMapOrderActivity::class.java)
                    intents.putExtras(b)
                    startActivity(intents)

                }
            }
        }
    }


    /**
     * A null data list keeps the previous saved addresses.
     */
    override fun getPlateList(result: BaseListEntity<AddressBean>) {
        if (result.data != null) {
            addressList.clear()
            addressList.addAll(result.data)
        }
    }
    override fun getPlateError(msg: String) {
    }
    override fun getCarList(result: BaseNewEntity<CarBean>) {
        // A null list leaves the shown vehicles unchanged.
        if (result.list != null) {
            mapCars.clear()
            mapCars.addAll(result.list)
            // Vehicles refill the list shared with the cluster overlay; the overlay is created on
            // the first call only.
            // The overlay keeps its own copy of the list, so later lists are handed to it.
            mClusterOverlay?.setMapParkData(mapCars, null)
            initMarker()
        }
    }

    /**
     * A trip counts as open when its status is below 4 or equal to 10. When the app flag
     * onResumeNotificationMsg is set, the flag is cleared and the trip screen opens directly;
     * otherwise the trip banner is shown. For example, status 5 hides the banner and triggers no
     * notice query in that branch.
     */
    override fun getUserOngoingItinerary(result: BaseResp<PublishTripOrderBean>) {
        mPublishTripOrderBean = result.data
        if (mPublishTripOrderBean != null) {
            // Open trip: status below 4 or exactly 10. Any other status hides the banner.
            if (mPublishTripOrderBean!!.orderStatus!! < 4 || mPublishTripOrderBean!!.orderStatus!! == 10) {
                Log.e("TAG", "getUserOngoingItinerary: "+BaseApplication.onResumeNotificationMsg )
                if (BaseApplication.onResumeNotificationMsg){
                    BaseApplication.onResumeNotificationMsg  = false
                    val b = Bundle()
                    b.putSerializable("mPublishTripOrderBean", mPublishTripOrderBean!!)
                    val intents = Intent(activity, AMapOrderActivity::class.java)
                    intents.putExtras(b)
                    startActivity(intents)
                }else{
                    if (tips != null) {
                        tips.visibility = View.VISIBLE
                    }
                    // firstTime lets the notice chain start only once per process, whether or not
                    // there is a trip.
                    if (BaseApplication.firstTime){
                        BaseApplication.firstTime = false
                        mPresenter?.queryLastNoticeInfo()
                    }
                }
            } else if (tips != null) {
                tips.visibility = View.GONE
            }
        } else {
            if (tips != null) {
                tips.visibility = View.GONE
            }

            if (BaseApplication.firstTime){
                BaseApplication.firstTime = false
                mPresenter?.queryLastNoticeInfo()
            }
        }
    }

    /**
     * Stores the customer manager locally and on BaseApplication, prefills the destination from
     * the bound location, then either shows the bind dialog now or, while a notice is showing,
     * defers it by setting isShowKeHu.
     */
    override fun getCustoInfo(result: BaseResp<CustomerBean>) {

        val customerInfo = result.data
        if (customerInfo != null) {
            customerName = customerInfo.name?:""
            customerManagerId = customerInfo.id?:0L
            customerManagerType = customerInfo.type?:0

            BaseApplication.customerName = customerName
            BaseApplication.customerManagerId = customerManagerId
            BaseApplication.customerManagerType = customerManagerType

            val locationBo = customerInfo.addrLocationBO

           if(locationBo != null){
               addrLocationBO = locationBo

               if (endAddressNameTv != null) {
                   endAddressNameTv.text = addrLocationBO?.addrName ?: ""
               }
               if (endAddressTv != null) {
                   endAddressTv.visibility = View.VISIBLE
                   endAddressTv.text = addrLocationBO?.address ?: ""
               }

               // The destination point is set only when both coordinates are present.
               if (addrLocationBO!!.lat != null && addrLocationBO!!.lng != null) {
                   endlatLng = LatLng(addrLocationBO!!.lat!!.toDouble(), addrLocationBO!!.lng!!.toDouble())
               }


               // The dialog needs both a point and non-empty destination text.
               if (endAddressTv != null && endlatLng != null   ) {
                   if (endAddressTv.text.toString().isNotEmpty()) {
                       if(!isShowNotice){
                           bindedCustmor()
                       }else{
                           isShowKeHu = true
                       }
                   }
               }
           }
        }
         // Reset on every response, so only the customer info that directly follows a notice is
         // deferred.
         isShowNotice  =false

    }

    /**
     * A notice with ifpopup 1 is shown and marks isShowNotice. Customer info is requested in every
     * case, and show() does not wait, so that answer can arrive while the dialog is still open.
     */
    override fun getNoticeMsgBeanInfo(result: BaseResp<NoticeMsgBean>) {
        if (result.data != null) {
            var data =result.data
            if (data!!.ifpopup == 1) {
                isShowNotice = true
                PopNoticeDialog(activity!!)
                        .setData(data.noticeTitle ?: "", data.noticeContent?:"")
                        .setOnItemClickListener(object : PopNoticeDialog.OnItemClickListenerDialog {
                            // Any click type on the notice opens the deferred customer dialog, if
                            // one is waiting.
                            override fun onDialogClick(type: Int) {
                                if(isShowKeHu){
                                    isShowKeHu = false
                                    bindedCustmor()
                                }
                            }
                        }).show()
            }
        }
        mPresenter?.getCustmorInfo()
    }

    /**
     * The badge shows the count up to 9 and "9+" above, so 3 shows "3" and 12 shows "9+"; a count
     * of 0 or less leaves the badge as it was.
     */
    override fun queryNoticeCount(result: Int) {
        if (result > 0) {
            titleMsg.visibility=View.VISIBLE
            if (result>9){
                titleMsg.text = "9+"
            }else{
                titleMsg.text = result.toString()
            }

        }
    }

    /**
     * When the app is not registered, the logo flag is cleared globally and the logo is pushed
     * below the map edge with a negative margin.
     */
    override fun getApp(isRegister: Boolean) {


      if (!isRegister){
          BaseApplication.showMapLogo=false
          aMap.getUiSettings().setLogoBottomMargin(-100)
      }

    }

    /**
     * An empty page keeps the previous hotels on screen; otherwise the list is replaced and handed
     * to the adapter.
     */
    override fun getHotelList(parks: BaseNewEntity<HotelBean>) {
        var datas = parks.list
        if (datas.isNotEmpty()) {
            hotelList.clear()
            hotelList.addAll(datas)
            adapterHotel.setData(hotelList)
        }
    }

    /**
     * Same replacement rule as the hotel list, for the scenic-spot grid.
     */
    override fun getTourList(parks: BaseNewEntity<TourBean>) {
        var datas = parks.list
        if (datas.isNotEmpty()) {
            tourList.clear()
            tourList.addAll(datas)
            adapterTour.setData(tourList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the map view and drops every subscription made through registerInBus(this)
        // above.
        mAMapNaviView.onDestroy()
        Bus.unregister(this)
    }

    override fun onCameraChange(p0: CameraPosition?) {
    }
    /**
     * On the first call the target is far from (0,0), so only beforeLatLng moves. After a pan of
     * 300 m with zoom 17.5 changed to 16, mapZoom becomes 16 and clusters are rebuilt; after a pan
     * of 1500 m only beforeLatLng moves. Every call that gets past isAnchor ends with a
     * reverse-geocode of the new centre.
     */
    override fun onCameraChangeFinish(p0: CameraPosition?) {
        if (isAnchor) {
            return
        }
        xzLatLng = p0!!.target
        distances = AMapUtils.calculateLineDistance(xzLatLng, beforeLatLng)
        val zoom = p0.zoom
        if (distances > 1000) {
            distances = 0f
            beforeLatLng = xzLatLng!!
        } else if (mapZoom != zoom) {
            mapZoom = zoom
            mClusterOverlay?.updateClusters()
        }
        getAddressByLatlng(xzLatLng!!)
    }
    /**
     * The overlay calls this for each cluster to get its marker image, rendered from a view.
     */
    override fun getBitmapDes(cluster: Cluster): BitmapDescriptor {
        val view: View = getView(cluster)
        return BitmapDescriptorFactory.fromView(view)
    }
    private fun getView(cluster: Cluster): View {
        return AMapLayoutUtils.getInstance()
                .getView(context!!, "")
    }
    /**
     * 更新地图中心的地址信息
     */
    private fun addCenterMarkerToMap(addressName : String, address: String,latlng: LatLng) {
        // The start fields follow the map centre only in the true mode; the centre label is
        // updated in both modes.
        if(loginType){
            startlatLng = latlng
            startAddressName.text = addressName
            startAddress.text = address
            startAddress.visibility = View.VISIBLE
        }


        mapCenterPoint.text = addressName
    }
    /**
     * Names the map centre: the first POI's title and snippet when POIs exist; otherwise the text
     * of the formatted address that follows the road name, then the township, then the district,
     * taking the first one longer than 2 characters. For example, a formatted address
     * "XDistrictYRoad12" with road "YRoad" leaves "12", which is too short, so the township is
     * tried next.
     */
    override fun onRegeocodeSearched(p0: RegeocodeResult, p1: Int) {

        val addressComponent = p0.regeocodeAddress
        val formatAddress = addressComponent?.formatAddress // 全地址
        val street = addressComponent?.neighborhood  // 街道
        val building = addressComponent?.building  // 建筑
        val district = addressComponent?.district // 区域
        val town = addressComponent?.township // 乡镇
        val roads = addressComponent?.roads
        val pois = addressComponent?.pois

        if(pois!=null && pois.size > 0){
            if(pois[0] != null){
                RenmeVikApp.getInstance().setCurrentCity( p0.regeocodeAddress.city)
                if (xzLatLng != null) {
                    // A camera move caused by a chosen address keeps the chosen labels, and the
                    // flag is consumed here.
                    if(!isChoseAddress){
                        var title= pois[0].title;
                        var snippet = pois[0].snippet;
                        addCenterMarkerToMap(title,snippet,xzLatLng!!)
                    } else {
                        isChoseAddress = false
                    }

                }
            }

        }else{
            // 确认标注物信息
            var tempBuildPointString  = ""
            var tempBuildMsgString  = ""
            // Road text needs a named first road; the detail line is the text after the district,
            // or the whole address when there is no district.
            if (roads != null && roads.size > 0 && roads[0] != null && roads[0].name != null){
                tempBuildPointString = formatAddress!!.substring(formatAddress!!.indexOf(roads[0].name)+roads[0].name.length)
                if (district == null){
                    tempBuildMsgString = formatAddress!!
                }else{
                    tempBuildMsgString = formatAddress!!.substring(formatAddress!!.indexOf(district)+district.length)
                }
            }
            // 明确建筑物
            if (tempBuildPointString.length > 2){
                RenmeVikApp.getInstance().setCurrentCity(p0.regeocodeAddress.city)
                if (xzLatLng != null) {
                    addCenterMarkerToMap(tempBuildPointString,tempBuildMsgString!!,xzLatLng!!)
                }
            }else{  // 街道没有建筑物详情
                if (town != null){
                    tempBuildPointString = formatAddress!!.substring(formatAddress!!.indexOf(town)+town.length)
                    if (district == null){
                        tempBuildMsgString = formatAddress!!
                    }else{
                        tempBuildMsgString = formatAddress!!.substring(formatAddress!!.indexOf(district)+district.length)
                    }
                }
                if (tempBuildPointString.length > 2){  //目的区域内有其他建筑信息
                    RenmeVikApp.getInstance().setCurrentCity(p0.regeocodeAddress.city)
                    if (xzLatLng != null) {
                        addCenterMarkerToMap(tempBuildPointString,tempBuildMsgString!!,xzLatLng!!)
                    }
                } else{// 街区及建筑物没用数据 只能用区域名字
                    // Last fallback: both the name and the detail become the text after the
                    // district; with no district nothing is updated.
                    if (district != null){
                        tempBuildPointString = formatAddress!!.substring(formatAddress!!.indexOf(district)+district.length)
                        tempBuildMsgString = formatAddress!!.substring(formatAddress!!.indexOf(district)+district.length)
                        RenmeVikApp.getInstance().setCurrentCity(p0.regeocodeAddress.city)
                        if (xzLatLng != null) {
                            addCenterMarkerToMap(tempBuildPointString,tempBuildMsgString!!,xzLatLng!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first result of a call with code 1000 is read, and its formatted address is logged.
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

        //解析result获取坐标信息
        if (p1==1000) {
            if (p0 != null && p0.geocodeAddressList.size > 0) {
                val address = p0.geocodeAddressList[0]
                if(address != null && address.latLonPoint!= null){
                    LatLng(address.latLonPoint.latitude, address.latLonPoint.longitude);
                    Log.e("TAG", "onGeocodeSearched: "+address.formatAddress )
                }
            }
        }

    }
    /**
     * Reverse-geocodes within 100 m with extensions "all", which is needed for the POI and road
     * lists read in onRegeocodeSearched. It also requests nearby vehicles for the same point,
     * passing longitude before latitude, with a range of 5000.0.
     */
    private fun getAddressByLatlng(latLng: LatLng) {
        //逆编码查询 latLng-经纬度
        val query = RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 100f, "autonavi")
        query.extensions ="all"
        geocoderSearch.getFromLocationAsyn(query) //异步查询


        mPresenter?.getNearbyVehicles(latLng.longitude,latLng.latitude,5000.0)
    }
    /**
     * Each fix is cached app-wide, the point is named, the map panel replaces the permission
     * panel, and saved addresses, hotels and tours are reloaded for the user's position.
     */
    override fun onMyLocationChange(p0: Location) {
        RenmeVikApp.getInstance().setLocation(AMapLocation(p0))
        getAddressByLatlng(LatLng(p0.latitude,p0.longitude))
        mapViewRl.visibility = View.VISIBLE
        permissionLL.visibility = View.GONE
        mPresenter?.getAddrLocationList(getUserId())
        mPresenter?.getHotelList(p0.latitude,p0.longitude,p0.latitude,p0.longitude,"","","","",1,3)
        mPresenter?.getTourList(p0.latitude,p0.longitude,p0.latitude,p0.longitude,"","","","",1,3)

    }
    /**
     * Posted with a delay from the permission button; it turns on the follow-mode location layer.
     */
    private val runnable = object : Runnable {
        override fun run() {
            aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(true)// 设置定位的类型为跟随模式
            aMap.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
    }
}
