/*
 * Shows a map of nearby places that match a keyword and category passed in the intent, and lets
 * the user pick one and navigate to it. setupViews prepares the map and builds a POI query, but a
 * search only starts when the camera settles more than 2500 m from the last search centre. Search
 * results fill mapParks, and showMarker turns them into clustered markers. Tapping a cluster
 * enlarges its marker, records mapPark and expands the bottom panel, while a plain map tap shrinks
 * the markers back and collapses the panel. isNetRequest keeps one search in flight at a time, and
 * the activity forwards its lifecycle callbacks to aMapView.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.PersistableBundle
import android.view.ViewTreeObserver

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.MyAnimatoionUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.Cluster
import com.zennomex.renmevik.passenger.utils.aMap.ClusterOverlay
import com.zennomex.renmevik.passenger.utils.aMap.ClusterRender

import kotlinx.android.synthetic.main.activity_parking_owner.*
import org.jetbrains.anko.startActivity

class ParkingOweDetailActivity : BaseActivity(), LocationSource, AMap.OnCameraChangeListener, AMapLocationListener,
        PoiSearch.OnPoiSearchListener, ClusterRender {

    /**
     * Holds the results of the latest non-empty search; onPoiSearched replaces its contents, and
     * showMarker and the cluster tap listener read it.
     */
    private val mapParks: MutableList<MapPark> by lazy { arrayListOf<MapPark>() }
    /**
     * Markers currently enlarged by a cluster tap, kept so clearAnimator can shrink each one back
     * exactly once before the list is emptied.
     */
    private val changeMarker: MutableList<Marker> by lazy { arrayListOf<Marker>() }

    override fun setLayoutId(): Int {
        return R.layout.activity_parking_owner
    }

    /**
     * initEvent and the style call use aMap, a lateinit assigned in initMapView, so setupViews
     * must have run before initEvent or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aMapView.onCreate(savedInstanceState)
        initEvent()
        val mapStyleOption = AppConfigUtils.configUtils.getMapStyleOption()
        // The custom style is applied only when the config returns one; otherwise the default map
        // style stays.
        mapStyleOption?.let {
            aMap.setCustomMapStyle(it)
        }
    }
    /**
     * Drawable used for every cluster marker, set by choiceType from the intent's type; it is 0
     * when the type is outside 0 to 4.
     */
    private var imageIcon: Int = 0
    private fun initEvent() {
        // A tap on empty map deselects: enlarged markers shrink back and the detail panel
        // collapses to height 0.
        aMap.setOnMapClickListener {
            clearAnimator()
            hideViewDis()

        }

        touch_add.onClick {
            aMap.animateCamera(CameraUpdateFactory.zoomIn())
        }

        touch_reduce.onClick {
            aMap.animateCamera(CameraUpdateFactory.zoomOut())
        }

        // Recentres on the position stored on the app at zoom 17, and restarts location updates if
        // the client exists but is stopped; with no stored position only the restart happens.
        comeCenter.onClick {
            val currentLat = RenmeVikApp.getInstance().currentLat
            if (currentLat != null) {
                val update = CameraUpdateFactory.newCameraPosition(CameraPosition(currentLat, 17f, 3f, 0f))
                aMap.animateCamera(update)
            }
            if (mLocationClient != null && !mLocationClient!!.isStarted) {
                mLocationClient?.startLocation()
            }
        }

        flNavigation.onClick {
            // mapPark is the place whose marker was tapped; the panel holding this button opens
            // only then. No route is planned when getParkingLatLng returns null.
            val parkingLatLng = AMapConfigUtils.getParkingLatLng(mapPark!!.lat, mapPark!!.lng)
            if (parkingLatLng != null) {
                AMapConfigUtils.routePlainToNavi(this, eNode = NaviLatLng(parkingLatLng.latitude, parkingLatLng.longitude))
            }
        }

        iconBack.onClick {
            finish()
        }
    }

    /**
     * Registers this activity as the location source, so AMap calls activate once the location
     * layer is enabled; the built-in zoom buttons are hidden while touch_add and touch_reduce zoom
     * through animateCamera, and zoom is kept between 3 and 20.
     */
    private fun initMapView() {
        aMap = aMapView.getMap()
        mUiSettings = aMap.uiSettings
        aMap.setLocationSource(this) // 设置定位监听
        aMap.setMyLocationEnabled(true) // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mUiSettings?.apply {
            isZoomControlsEnabled = false
            isScaleControlsEnabled = true
        }//禁止缩放
        aMap.setMaxZoomLevel(20f)//地图显示的最大级别
        aMap.setMinZoomLevel(3f)
        aMap.setOnCameraChangeListener(this)
    }

    override fun setupViews() {
        initMapView()
        initData()
        // The panel's natural height is known only after layout. The first pass with a positive
        // height stores it in mLayoutHeight, removes the listener so this happens once, and sets
        // the height to 0 so the panel starts collapsed and showViewDis can expand it to the
        // measured size.
        clContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = clContent.height
                if (height > 0) {
                    mLayoutHeight = height
                    clContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layoutParams = clContent.layoutParams
                    layoutParams.height = 0
                    clContent.layoutParams = layoutParams
                }
            }
        })
    }

    private var mClusterOverlay: ClusterOverlay? = null // 描点图层

    /**
     * KEYWORDS must be present or the !! throws; actionStart always supplies both extras, and a
     * missing type defaults to 0, the petrol icon.
     */
    private fun initData() {
        val type: Int = intent.getIntExtra(TYPE, 0)
        val keywors: String? = intent.getStringExtra(KEYWORDS)
        tvTitle.text = keywors
        choiceType(type, keywors!!)
    }

    /**
     * Maps the type to a marker icon. Only type 4 also replaces the search keyword, so the title
     * stays as passed while the query uses the fixed text; for example, type 2 with title X
     * searches X and draws the charge icon.
     */
    private fun choiceType(type: Int, title: String) {
        var searchKeys: String = title
        when (type) {
            0 -> {
                imageIcon = R.drawable.service_petrol_normal
            }
            1 -> {
                imageIcon = R.drawable.service_4s_normal
            }
            2 -> {
                imageIcon = R.drawable.service_charge_normal

            }
            3 -> {
                imageIcon = R.drawable.service_carwash_normal
            }
            4 -> {
                imageIcon = R.drawable.service_petrol_normal
                searchKeys = "单车"
            }
            else -> {
                imageIcon = 0
            }

        }
        poiSearchData(searchKeys)
    }


    //描点数据
    override fun getBitmapDes(cluster: Cluster): BitmapDescriptor {
        // Every cluster, whatever its size, gets the same icon resource.
        val bitmapDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromResource(imageIcon)
        return bitmapDescriptor
    }

    /**
     * Shared single instances: show scales a marker from 1 to 1.2 and hide from 1.2 back to 1,
     * each reattached to a marker before it starts.
     */
    private var showAnimator: ScaleAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f);//呼吸变大
    private var hideAnimator: ScaleAnimation = ScaleAnimation(1.2f, 1f, 1.2f, 1f);

    private lateinit var aMap: AMap

    /**
     * Fill mode and duration are set on the shared hide animation for each marker, and alpha is
     * reset to fully opaque.
     */
    private fun clearAnimator() {
        for (marker in changeMarker) {
            hideAnimator.setFillMode(0)
            marker.setAnimation(hideAnimator)
            hideAnimator.setDuration(200)
            marker.startAnimation()
            marker.alpha = 1f
        }
        changeMarker.clear()
    }

    private var mUiSettings: UiSettings? = null //定义一个UiSettings对象
    private var onLocationListener: LocationSource.OnLocationChangedListener? = null //定位监听对象
    private var mLocationClient: AMapLocationClient? = null //声明mlocationClient对象

    /**
     * Measured open height of clContent, 0 until the first layout pass with a positive height.
     */
    private var mLayoutHeight: Int = 0

    /**
     * Animates the panel's height property up to the measured height; hideViewDis animates it down
     * to 0.
     */
    private fun showViewDis() {
        MyAnimatoionUtils().showExpandView(clContent, "height", mLayoutHeight, null)
    }

    private fun hideViewDis() {
        MyAnimatoionUtils().showExpandView(clContent, "height", 0, null)
    }

    /**
     * Place selected by the last cluster tap; null until a tap happens or when no entry of
     * mapParks matches the tapped coordinates.
     */
    private var mapPark: MapPark? = null


    //搜索停车场
    private var poiSearch: PoiSearch? = null
    private var mQuery: PoiSearch.Query? = null// Poi查询条件类
    /**
     * Builds the query only once, for the first page of at most 20 items, and keeps it in mQuery
     * so onPoiSearched can drop results of any other query. No search runs here;
     * onCameraChangeFinish sets the bound and starts it.
     */
    private fun poiSearchData(searchKey: String) {
        if (mQuery == null) {
            mQuery = PoiSearch.Query(searchKey, "", "")
            //设置每页最多返回多少条poiitem
            mQuery!!.pageSize = 20
            //设置查第一页
            mQuery!!.pageNum = 0
        }
        poiSearch = PoiSearch(this, mQuery)
        poiSearch!!.setOnPoiSearchListener(this)
    }


    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

    }

    /**
     * isNetRequest is cleared first, whatever the result, so the next large camera move can search
     * again.
     */
    override fun onPoiSearched(p0: PoiResult?, p1: Int) {
        isNetRequest = false

        // Only result code 1000 is processed; any other code shows nothing.
        if (p1 == 1000) {
            if (p0?.query != null) {
                if (p0?.query == mQuery) {
                    val pois: MutableList<PoiItem>? = p0?.pois
                    val searchSuggestionCitys: MutableList<SuggestionCity>? = p0?.searchSuggestionCitys
                    // mapParks is cleared only when the new page has items, so an empty result
                    // leaves the previous markers in place. With no items but suggested cities a
                    // message is shown; with neither, nothing is shown.
                    if (pois != null && pois.size > 0) {
                        val size = pois.size
                        mapParks.clear()
                        for (i in 0..(size - 1)) {
                            val map = MapPark()
                            map.parkname = pois[i].title
                            map.address = pois[i].snippet
                            // Coordinates are stored as Double.toString text; the cluster tap
                            // listener parses them back and compares exactly, which works because
                            // the round trip restores the same double.
                            map.lat = pois[i].latLonPoint.latitude.toString()
                            map.lng = pois[i].latLonPoint.longitude.toString()
                            mapParks.add(map)
                        }
                        showMarker()
                    } else if (searchSuggestionCitys != null && searchSuggestionCitys.size > 0) {
                        myToast("对不起，附近沒有搜索到相关数据！")
                    }
                }
            } else {
                // Reached when the result or its query is null.
                myToast("对不起， 附近没有搜索到相关数据")
            }
        }
    }


    override fun onCameraChange(p0: CameraPosition?) {

    }

    private var xzLatLng: LatLng? = null;// 中心点
    private var distances: Int = 0
    /**
     * Centre of the last search. Because it starts at 0,0, the first settled camera position
     * normally lies far beyond 2500 m, so the first settle starts a search.
     */
    private var beforeLatLng: LatLng = LatLng(0.0, 0.0)// 移动前的位置
    /**
     * Set when a search starts and cleared in onPoiSearched, so a new search is not started while
     * one is pending.
     */
    private var isNetRequest: Boolean = false //是否在请求数据中

    private var isFirstLocation = true

    /**
     * Example: after a search centred on point A, a 1 km pan only reclusters, while a 3 km pan
     * from A searches a 5000 m circle around the new centre, which becomes the new reference.
     * Moves made while a search is pending only recluster.
     */
    override fun onCameraChangeFinish(p0: CameraPosition?) {
        xzLatLng = p0!!.target
        distances = AMapUtils.calculateLineDistance(xzLatLng!!, beforeLatLng).toInt()
        //移动的距离大于2500米重新请求
        if (distances > 2500 && !isNetRequest) {
            isNetRequest = true
            distances = 0
            beforeLatLng = xzLatLng!!
            if (poiSearch != null && xzLatLng != null) {
                poiSearch!!.bound = PoiSearch.SearchBound(LatLonPoint(xzLatLng!!.latitude, xzLatLng!!.longitude),
                        5000, true)// 设置搜索区域为以经纬度点为圆心，
                poiSearch!!.searchPOIAsyn()// 异步搜索
            }
        } else {
            mClusterOverlay?.updateClusters()
        }
    }


    /**
     * Keeps AMap's listener for forwarding fixes. The client is created and started only on the
     * first activation; later activations reuse it.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        onLocationListener = listener
        if (mLocationClient == null) {
            // 初始化定位
            mLocationClient = AMapLocationClient(applicationContext)
            // 设置定位回调监听
            mLocationClient?.setLocationListener(this)
            mLocationClient?.setLocationOption(AMapConfigUtils.getDefaultOption())
            mLocationClient?.startLocation()
        }
    }

    override fun deactivate() {

    }

    /**
     * Fixes reach the map only with error code 0 and a stored listener, and each such fix is
     * stored on the app instance. Only the first fix that has an address moves the camera, to zoom
     * 15.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
           if (aMapView != null && onLocationListener != null) {
                if (aMapLocation.errorCode == 0) {
                    onLocationListener?.onLocationChanged(aMapLocation)
                    val address = aMapLocation.address
                    RenmeVikApp.getInstance().location = aMapLocation

                    aMap.setMyLocationStyle(AMapConfigUtils.getUpLocationStyle(false))
                    if (address != null && isFirstLocation) {
                        isFirstLocation = false
                        val update = CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(aMapLocation.latitude,aMapLocation.longitude), 15f, 3f, 0f))
                        aMap.animateCamera(update)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        aMapView.onResume()
    }

    /**
     * Resets every on-screen marker to full opacity before the map view pauses.
     */
    override fun onPause() {
        super.onPause()
        val mapScreenMarkers = aMap.getMapScreenMarkers()
        for (marker in mapScreenMarkers) {
            marker.alpha = 1f
        }
        aMapView.onPause()
    }


    /**
     * Location updates are stopped and the listener unregistered before the client and the map
     * view are destroyed, and the client reference is set to null.
     */
    override fun onDestroy() {
        aMap.setMyLocationEnabled(false)//定位功能关闭
        if (mLocationClient != null) {
            mLocationClient?.stopLocation() //停止定位
            mLocationClient?.unRegisterLocationListener(this)//注销监听函数
            mLocationClient?.onDestroy() //销毁定位客户端
            mLocationClient = null
        }
        if (aMapView != null) {
            aMapView.onDestroy()
        }
        super.onDestroy()
    }


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        aMapView.onSaveInstanceState(outState)
    }

    /**
     * The found places become the overlay's items, drawn with this screen's icon. A tap selects
     * that place, enlarges its marker and opens the panel whose button navigates there.
     */
    private fun showMarker() {
        // Each found place becomes a cluster item carrying its name, its address and the
        // coordinates parsed from the stored text.
        val places = mapParks.map { CarBean(it.parkname, null, it.address, it.lng.toDouble(), it.lat.toDouble(), 0.0) }
        // The overlay and its tap listener are created once, on the first non-empty result, with
        // 40 dp converted to pixels; later results only replace its data.
        if (mClusterOverlay == null) {
            mClusterOverlay = ClusterOverlay(aMap, AndroidUtils.dip2Px(this, 40f).toInt())
            mClusterOverlay?.setClusterRenderer(this)
            mClusterOverlay?.setClusterClickListener { marker, items ->
                clearAnimator()
                // Only the cluster's first item is matched, by exact coordinates, so in a cluster
                // of several places the panel refers to that first one.
                mapPark = mapParks.firstOrNull { it.lat.toDouble() == items[0].latitude && it.lng.toDouble() == items[0].longitude }
                showAnimator.setFillMode(0)
                marker.setAnimation(showAnimator)
                showAnimator.setDuration(200)
                marker.startAnimation()
                changeMarker.add(marker)
                showViewDis()
            }
        }
        mClusterOverlay?.setMapParkData(places, null)
    }


    /**
     * actionStart starts this screen and supplies both extras that initData reads.
     */
    companion object {
        const val TYPE: String = "type"
        const val KEYWORDS: String = "KEY_WORDS"
        fun actionStart(activity: Activity, keywords: String, type: Int) {
            activity.startActivity<ParkingOweDetailActivity>(Pair(KEYWORDS, keywords), Pair(TYPE, type))
        }
    }

}
