/*
 * Shows a driving route on an AMap map between two points taken from a RoutePlanBean in the
 * launching intent, and hands the route off to navigation. onCreate runs initData first, which
 * reads the bean, fixes the start and end points and builds the drive query. It then runs
 * initMapView, whose enabled location layer makes the map call activate. activate starts the
 * location client, fires the asynchronous drive search and shows a dialog. onDriveRouteSearched
 * closes that dialog, sums the path length, shows it and draws the path, while the activity's
 * lifecycle callbacks are forwarded to the map view.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.os.Bundle
import android.os.PersistableBundle

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.bean.RoutePlanBean
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import com.zennomex.renmevik.passenger.utils.aMap.DrivingRouteOverlay
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_route_divider.*

import java.util.Locale

class RouteDividerActivity : BaseActivity(), LocationSource, AMapLocationListener,
    RouteSearch.OnRouteSearchListener  {
    private var aMap: AMap? = null
    private var routePlan: RoutePlanBean? = null
    private var mLocationClient: AMapLocationClient? = null
    private var onLocationListener: LocationSource.OnLocationChangedListener? = null
    private var mSearch: RouteSearch? = null
    private var mStartLatLng: LatLonPoint? = null
    private var mEndLatLng: LatLonPoint? = null
    /**
     * Stays null when the bean has no end coordinates; it is built only in initData.
     */
    private var query: RouteSearch.DriveRouteQuery? = null
    companion object {
        /**
         * Intent extra key under which the caller passes the parcelable RoutePlanBean.
         */
        const val PARKING_ROUTE = "parking_route"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view gets its own onCreate before initMapView reads aMapView.map.
        aMapView.onCreate(savedInstanceState)
        initData()
        initMapView()
        initEvent()
        // The style is applied after initMapView because aMap is null until then, and the safe
        // call would skip it.
        val mapStyleOption = AppConfigUtils.getConfigUtils().getMapStyleOption()
        if (mapStyleOption != null) {
            aMap?.setCustomMapStyle(mapStyleOption)
        }
    }
    //添加点击事件
    private fun initEvent() {
        back.onClick {
            finish()
        }
        touch_add.onClick {
            aMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }
        touch_reduce.onClick {
            aMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }
        btn_navigation.onClick {
            //导航
            if(mEndLatLng != null){
                val endLatLng = NaviLatLng(mEndLatLng!!.latitude, mEndLatLng!!.longitude)
                var startLatLng: NaviLatLng? = null
                if(mStartLatLng != null) {
                    startLatLng = NaviLatLng(mStartLatLng!!.latitude, mStartLatLng!!.longitude)
                }
                AMapConfigUtils.routePlainToNavi(this, startLatLng, endLatLng)
            }
        }
    }
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        onLocationListener = listener
        // The client is created once, but every activate call still reissues the drive search and
        // shows the dialog again.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this.applicationContext)
            mLocationClient!!.setLocationListener(this)
            mLocationClient!!.setLocationOption(AMapConfigUtils.getDefaultOption())
            mLocationClient!!.startLocation()
        }
        // The result arrives in onDriveRouteSearched, which is where the dialog shown next is
        // closed.
        mSearch?.calculateDriveRouteAsyn(query)
       showSubmitDialog()
    }
    override fun onLocationChanged(location: AMapLocation?) {
        if (location != null && aMapView != null) {
            if (onLocationListener != null) {
                // An error code of 0 marks a successful fix; only those are sent to the map's
                // location layer and stored app-wide.
                if (location.getErrorCode() == 0) {
                    onLocationListener?.onLocationChanged(location)
                    //当前定位坐标保存
                    RenmeVikApp.getInstance().setLocation(location)
                    aMap?.setMyLocationStyle(AMapConfigUtils.getUpLocationStyle(false))
                }
            }
        }
    }
    /**
     * Location keeps running here; the client is stopped only in onDestroy.
     */
    override fun deactivate() {

    }
    override fun setLayoutId(): Int =
        R.layout.activity_route_divider
    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(headBar).statusBarDarkFont(true).init()
    }
    private fun initMapView() {
        aMap = aMapView.map
        aMap?.setLocationSource(this)// 设置定位监听
        aMap?.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // These limits also bound the zoom-in and zoom-out buttons set up in initEvent.
        aMap?.maxZoomLevel = 20f
        aMap?.minZoomLevel = 6f
        val uiSettings = aMap?.getUiSettings()
        uiSettings?.setScaleControlsEnabled(false)
        uiSettings?.setMyLocationButtonEnabled(false)
        uiSettings?.setZoomControlsEnabled(false)//隐藏放大缩小按钮
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
    }

    override fun onDriveRouteSearched(p0: DriveRouteResult?, p1: Int) {
        closeSubmitDialog()
        // 1000 is the AMap search success code; any other code, or a null result list, gives the
        // no-result toast.
        if(p1 == 1000){
          if (p0 != null && p0.getPaths() != null) {
                for(item in p0.getPaths()){
                    // A null path ends the whole handler, so any paths after it are not drawn.
                    if (item == null){
                        return
                    }
                    // Length is the sum of the step distances, e.g. steps of 350 and 1200 give
                    // 1550.
                    var totalDistance = 0F
                    val steps = item.getSteps()
                    for (i in 0 until steps.size){
                        totalDistance += steps.get(i).getDistance()
                    }
                    distance.text = String.format(Locale.getDefault(), getStringExt(R.string.parking_distance), totalDistance)
                    // The text that stays on screen passes the length through getFriendlyLength as
                    // a whole number, so 1550.7 becomes 1550.
                    distance.text =  String.format(
                        Locale.getDefault(),
                        getString(R.string.parking_distance),
                        AMapUtil.getInstance().getFriendlyLength(totalDistance.toInt())
                    )
                    // Each overlay uses the search's own start and target positions, not the
                    // points kept for navigation.
                    var dd =  DrivingRouteOverlay(
                        this,
                        aMap!!,
                        item,
                        p0.getStartPos(),
                        p0.getTargetPos(), null
                    )
                    dd.setNodeIconVisibility(false) //设置节点marker是否显示
                    dd.setIsColorfulline(true) //是否用颜色展示交通拥堵情况
                    dd.removeFromMap()
                    dd.setRouteWidth(20f)
                    dd.addToMap()
                    // The camera fits this path, so with several paths the last one's span is what
                    // remains in view.
                    dd.zoomToSpan()
                }
            } else if (p0 != null && p0.getPaths() == null) {
              myToast(R.string.no_result)
          }
        }else{
            myToast(R.string.no_result)
        }
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
    }
    override fun onResume() {
        super.onResume()
        // The map view needs the activity's resume, pause, destroy and save-state calls forwarded
        // to it.
        aMapView?.onResume()
    }
    override fun onPause() {
        super.onPause()
        aMapView?.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        aMapView?.onDestroy()
        //停止定位
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation() //停止定位
            mLocationClient!!.onDestroy() //销毁定位客户端
            mLocationClient = null
        }
    }
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        aMapView?.onSaveInstanceState(outState)
    }
    private fun initData() {
        // Without a bean, the addresses, points and query all stay empty.
        routePlan = intent.getParcelableExtra(PARKING_ROUTE)
        mSearch = RouteSearch(application)
        mSearch?.setRouteSearchListener(this)
        if (routePlan != null) {
            addressName.text = routePlan!!.endAddressName
            address.text = routePlan!!.endAddress
            //起点
            if(routePlan!!.startLat != null && routePlan!!.startLng != null){
                val parkingStartLatLng = AMapConfigUtils.getParkingLatLng(routePlan!!.startLat!!, routePlan!!.startLng!!)
                mStartLatLng = LatLonPoint(parkingStartLatLng!!.latitude, parkingStartLatLng!!.longitude)
            } else {
                //不传当前定位
                mStartLatLng = LatLonPoint(RenmeVikApp.getInstance().currentLat!!.latitude, RenmeVikApp.getInstance().currentLat!!.longitude)
            }
            //终点
            if(routePlan!!.endLat != null && routePlan!!.endLng != null){
                val parkingEndLatLng = AMapConfigUtils.getParkingLatLng(routePlan!!.endLat!!, routePlan!!.endLng!!)
                mEndLatLng = LatLonPoint(parkingEndLatLng!!.latitude, parkingEndLatLng!!.longitude)
                //初始化驾车路线
                query = if (mEndLatLng != null) {
                    RouteSearch.DriveRouteQuery(RouteSearch.FromAndTo(mStartLatLng, LatLonPoint(routePlan!!.endLat!!.toDouble(), routePlan!!.endLng!!.toDouble())), 0, null, null, "")
                } else {
                    return
                }
            }else{
                // Without end coordinates the query stays null, so the search later started in
                // activate has no query to run.
                myToast(R.string.locate_failed)
            }
        }
    }

}
