/*
 * Runs a turn-by-turn driving navigation screen on the AMap navigation SDK and closes when the
 * trip ends. onCreate configures the navi view and reads the radius from preferences. It then
 * fills the start, end and waypoint lists from the intent and the app's current location, and only
 * after that registers as a listener on the shared AMapNavi instance. When the SDK reports init
 * success, a drive route is requested from those lists, and the first successful calculation
 * starts GPS navigation. Location updates are measured against the end node, and the first one
 * inside the radius calls sendMessage once; back presses ask for confirmation before finishing.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.util.SparseArray
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.RouteOverlayOptions
import com.amap.api.navi.view.RouteOverLay
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.passenger.R
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_amap_navi.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat

/**
 * Serves as both the navi view listener and the navigation event listener; most callbacks are left
 * empty, and only the ones below with bodies drive the screen.
 */
public class AMapNaviActivity : BaseActivity(), AMapNaviViewListener, AMapNaviListener {

    override fun onNextRoadClick() {

    }

    override fun onScanViewButtonClick() {

    }

    override fun onLockMap(locked: Boolean) {

    }

    override fun onNaviViewLoaded() {

    }

    /**
     * Assigned in onCreate after initView and initData, so no code may touch it before then; it is
     * the shared SDK instance that onDestroy stops and destroys.
     */
    private lateinit var mAMapNavi: AMapNavi

    //出发点
    private val sList = ArrayList<NaviLatLng>()
    //目的地
    private val eList = ArrayList<NaviLatLng>()
    //途经点
    private val mWayPointList = ArrayList<NaviLatLng>()

    /**
     * Keyed by an int; onStartNavi dims whatever entries are present, and an empty array is a
     * no-op.
     */
    private val routeOverlay = SparseArray<RouteOverLay>()

    //终点
    private var eNode: NaviLatLng? = null
    //半径米
    private var radius: Int = 500
    //是否有终点
    private var hasEndPoint = true
    //导航是否已启动
    private var naviStarted = false

    override fun setLayoutId() = R.layout.activity_amap_navi

    /**
     * Uses a black status bar with fitsSystemWindows so the navigation view lays out below the
     * bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navi view needs each activity lifecycle call forwarded: onCreate here, then
        // onResume, onPause, onDestroy and the state save below.
        mAMapNaviView.onCreate(savedInstanceState)
        mAMapNaviView.setAMapNaviViewListener(this)
        val viewOptions = AMapNaviViewOptions()
        viewOptions.isAutoChangeZoom = true
        viewOptions.isAutoLockCar = true
        val naviViewOptions = RouteOverlayOptions()
        naviViewOptions.lineWidth = 50f
        naviViewOptions.isOnRouteCameShow = true
        viewOptions.routeOverlayOptions = naviViewOptions
        viewOptions.isScreenAlwaysBright = true
        viewOptions.isCameraBubbleShow = true
        mAMapNaviView.viewOptions = viewOptions
        // initView must run first so radius holds the stored value before any location callback
        // compares against it.
        initView()
        initData()

        // The listener is added last, so init and route callbacks can only arrive after the point
        // lists have been filled.
        mAMapNavi = AMapNavi.getInstance(application)
        mAMapNavi.addAMapNaviListener(this)
    }

    private fun initData() {
        // With no extras, eList and mWayPointList stay empty and eNode stays null, which turns off
        // the arrival check in onLocationChange.
        intent.extras?.let {
            val sNode: NaviLatLng? = it.getParcelable("sNode")
            eNode = it.getParcelable("eNode")
            // The intent's start node is routed through as a waypoint, not used as the start
            // point.
            sNode?.let { calculateRoute ->
                mWayPointList.add(calculateRoute)
            }
            eNode?.let { endNode ->
                eList.add(endNode)
            }
        }
        // The route starts from the app's last known position; if that is null, sList stays empty.
        RenmeVikApp.instance.currentLat?.let {
            sList.add(NaviLatLng(it.latitude, it.longitude))
        }
    }

    private fun initView() {
        // Replaces the field default with the stored "radius" value, which itself defaults to 500
        // metres.
        radius = AppPrefsUtils.appPrefsUtils.getInt("radius", 500)
    }

    override fun onResume() {
        super.onResume()
        mAMapNaviView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAMapNaviView.onPause()
    }

    /**
     * Navigation is stopped before the shared instance is destroyed; mAMapNavi must not be used
     * after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAMapNaviView.onDestroy()
        mAMapNavi.stopNavi()
        AMapNavi.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mAMapNaviView.onSaveInstanceState(outState)
    }

    /**
     * On yes, finish is posted to the app-wide handler with a 300 ms delay; no only dismisses the
     * dialog.
     */
    private fun exitNavi() {
        alert(Appcompat, getStringExt(R.string.exit_navigation)) {
            positiveButton(android.R.string.yes) {
                RenmeVikApp.mHandler.postDelayed({
                    finish()
                }, 300)
            }
            negativeButton(android.R.string.no) {
            }
        }.show()
    }

    override fun onNaviCancel() {
        finish()
    }

    override fun onNaviSetting() {

    }

    override fun onNaviMapMode(p0: Int) {

    }

    override fun onMapTypeChanged(p0: Int) {

    }

    /**
     * Returning true consumes the view's back click, leaving the decision to the confirmation
     * dialog.
     */
    override fun onNaviBackClick(): Boolean {
        exitNavi()
        return true
    }

    override fun onNaviTurnClick() {

    }

    /**
     * Hardware back goes to the same confirmation dialog instead of finishing directly.
     */
    override fun onBackPressed() {
        exitNavi()
    }

    /**
     * 路线计算成功回调
     *
     * @param p0 路线计算成功的回调
     */
    override fun onCalculateRouteSuccess(p0: AMapCalcRouteResult?) {
        // Only the first success starts navigation and requests recalculation; any later success
        // callback returns here.
        if (naviStarted) return
        naviStarted = true
        mAMapNavi.startNavi(NaviType.GPS)
        // Recalculates with the same strategy flags used for the initial request in
        // onInitNaviSuccess.
        mAMapNavi.reCalculateRoute(mAMapNavi.strategyConvert(true,
                false, false, false, true))
    }

    /**
     * 路线计算失败回调
     *
     * @param p0 路线计算失败的错误信息
     */
    override fun onCalculateRouteFailure(p0: AMapCalcRouteResult?) {
        myToast(R.string.calcul_route_fail)
    }

    override fun onNaviViewShowMode(p0: Int) {

    }

    /**
     * 已到达目的地
     */
    override fun onArriveDestination() {
        finish()
    }

    /**
     * 导航启动错误时调用
     */
    override fun onInitNaviFailure() {
        myToast(R.string.calcul_navi_fail)
    }

    /**
     * 导航启动成功时调用
     */
    override fun onInitNaviSuccess() {
        // If strategyConvert throws, the route is still requested with strategy 0.
        var strategy = 0
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Routes from the current position (sList) to eList through the intent's start node as a
        // waypoint.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy!!)
    }

    /**
     * 驾车路线计算成功回调 多路径
     *
     * @param p0 返回算路结果的tip
     */
    override fun onCalculateRouteSuccess(p0: IntArray?) {

    }

    /**
     * 路线计算失败回调
     *
     * @param p0 错误码
     */
    override fun onCalculateRouteFailure(p0: Int) {

    }

    /**
     * 开始导航回调
     *
     * @param p0 导航类型   1 gps导航  2 模拟导航
     */
    override fun onStartNavi(p0: Int) {
        // Sets each stored overlay to 0.4 transparency once navigation begins.
        val size = routeOverlay.size()
        for (i in 0 until size) {
            routeOverlay[routeOverlay.keyAt(i)].setTransparency(0.4f)
        }
    }

    /**
     * 导航播报信息回调
     */
    override fun onGetNavigationText(p0: Int, info: String?) {

    }

    /**
     * 模拟导航停止回调
     */
    override fun onEndEmulatorNavi() {

    }

    /**
     * 导航信息更新回调
     *
     * @param naviInfo 导航信息
     */
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        val road = naviInfo?.currentRoadName
        val currentSpeed = naviInfo?.currentSpeed
        val curStepRetainDistance = naviInfo?.curStepRetainDistance
        val curStepRetainTime = naviInfo?.curStepRetainTime
        val iconType = naviInfo?.iconType
        val naviType = naviInfo?.naviType
        val nextRoadName = naviInfo?.nextRoadName
        val pathRetainDistance = naviInfo?.pathRetainDistance
        val pathRetainTime = naviInfo?.pathRetainTime

        // A fixed 500 m threshold, independent of radius: for example, 420 m remaining clears
        // hasEndPoint, after which onLocationChange no longer calls sendMessage.
        if (pathRetainDistance != null) {
            if (pathRetainDistance < 500 && hasEndPoint) {
                hasEndPoint = false
            }
        }
    }

    /**
     * 导航播报信息回调文案
     *
     * @param narration 获取播报的文案
     */
    override fun onGetNavigationText(narration: String?) {

    }

    /**
     * GPS开关状态回调
     */
    override fun onGpsOpenStatus(p0: Boolean) {

    }

    /**
     * 导航引导信息回调
     *
     * @param location 导航引导信息
     */
    override fun onLocationChange(location: AMapNaviLocation?) {
        // Copied to a local val so the null check smart-casts; eNode is a mutable var.
        val endNode = eNode
        if (location != null && endNode != null) {
            val dPoint = DPoint(location.coord.latitude, location.coord.longitude)
            val dPoint1 = DPoint(endNode.latitude, endNode.longitude)
            // Straight-line distance in metres, not route distance; with radius 500, a reading of
            // 320 passes, and hasEndPoint makes the send happen only once.
            val calculateLineDistance = CoordinateConverter.calculateLineDistance(dPoint, dPoint1)
            if (calculateLineDistance < radius && hasEndPoint) {
                hasEndPoint = false
                sendMessage(LatLng(location.coord.latitude, location.coord.longitude))
            }
        }
    }

    /**
     * 驾车改变路线回调信息
     *
     * @param p0 驾车改变路线回调
     */
    override fun notifyParallelRoad(p0: Int) {

    }

    /**
     * 播放开始
     *
     * @param p0 开始播放
     */
    override fun onPlayRing(p0: Int) {

    }

    /**
     * GPS状态回调
     */
    override fun onGpsSignalWeak(p0: Boolean) {

    }

    /**
     * 交通设施信息
     *
     * @param trafficFacilityInfo 交通设施信息
     */
    override fun OnUpdateTrafficFacility(trafficFacilityInfo: Array<AMapNaviTrafficFacilityInfo>) {

    }

    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {
    }

    /**
     * 更新交通状态
     */
    override fun onTrafficStatusUpdate() {

    }

    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {

    }

    /**
     * 偏航后重新计算路线回调
     */
    override fun onReCalculateRouteForYaw() {

    }

    /**
     * 拥堵后重新计算路线回调
     */
    override fun onReCalculateRouteForTrafficJam() {

    }

    /**
     * 更新摄像头信息
     *
     * @param cameraInfo 摄像头信息
     */
    override fun updateCameraInfo(cameraInfo: Array<out AMapNaviCameraInfo>?) {

    }

    /**
     * 更新区间测速摄像头信息
     *
     * @param info1 区间信息
     * @param info2 区间信息
     * @param type  类型
     */
    override fun updateIntervalCameraInfo(info1: AMapNaviCameraInfo?, info2: AMapNaviCameraInfo?, type: Int) {

    }

    /**
     * 同步服务区信息
     *
     * @param infoArray 服务区信息
     */
    override fun onServiceAreaUpdate(infoArray: Array<out AMapServiceAreaInfo>?) {

    }

    /**
     * 自由模式汇总信息回调
     */
    override fun updateAimlessModeStatistics(stat: AimLessModeStat?) {

    }

    /**
     * 自由模式道路拥堵信息回调
     */
    override fun updateAimlessModeCongestionInfo(congestionInfo: AimLessModeCongestionInfo?) {

    }

    /**
     * 到达经由点
     *
     * @param index 第几个点
     */
    override fun onArrivedWayPoint(index: Int) {

    }

    /**
     * 显示路口放大图
     *
     * @param amapNaviCross 放大图信息
     */
    override fun showCross(amapNaviCross: AMapNaviCross?) {

    }

    /**
     * 隐藏路口放大图
     */
    override fun hideCross() {

    }

    /**
     * 显示车道信息
     *
     * @param laneInfos       车道信息
     * @param laneBackgroundInfo 车道背景信息
     * @param laneRecommendedInfo 车道推荐信息
     */
    override fun showLaneInfo(laneInfos: Array<out AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {

    }

    /**
     * 显示车道信息
     *
     * @param laneInfo 车道信息
     */
    override fun showLaneInfo(laneInfo: AMapLaneInfo?) {

    }

    /**
     * 隐藏车道信息
     */
    override fun hideLaneInfo() {

    }

    /**
     * 显示模型放大图
     *
     * @param cross 放大图
     */
    override fun showModeCross(cross: AMapModelCross?) {

    }

    /**
     * 隐藏模型放大图
     */
    override fun hideModeCross() {

    }

    private fun sendMessage(currentLat: LatLng?) {

    }
}
