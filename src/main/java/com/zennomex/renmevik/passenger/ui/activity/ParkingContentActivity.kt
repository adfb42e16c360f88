/*
 * Shows one car park on an AMap map and lets the user report it, navigate to it, or add it to or
 * remove it from their favourites. The car park arrives as a "parkDetailBean" parcelable extra,
 * which ParkingListActivity sets. On every resume it is turned into a marker, a camera move, the
 * title and the favourite state. The map view's lifecycle calls are forwarded from this activity's
 * own lifecycle methods. The favourite state is read back from tvCollect's selected flag when
 * toggling, so that flag must reflect the server's state.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.navi.model.NaviLatLng
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.park.manager.bean.ParkingBean
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportActivity
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean
import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter
import com.zennomex.renmevik.passenger.presenter.view.ParkingContentView
import com.zennomex.renmevik.passenger.ui.adapter.ParkingContentLayoutAdapter
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.ParkingContentLayoutBean
import com.zennomex.renmevik.passenger.ui.fragment.ParkingContentFragment
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapLayoutUtils
import com.zennomex.renmevik.passenger.weight.behavior.SampleAdvertListBehavior01
import com.zennomex.renmevik.provider.utils.LoginUtils
import kotlinx.android.synthetic.main.activity_parking_content_detail.*

class ParkingContentActivity : BaseMvpActivity<ParkingContentPresenter>(), ParkingContentView, View.OnClickListener {

    // Set in initView from aMapView, so it stays null until onCreate has run initView; every use
    // goes through safe calls.
    private var aMap: AMap? = null


    private val layouts: MutableList<ParkingContentLayoutBean> = mutableListOf<ParkingContentLayoutBean>()
    private var adapter: ParkingContentLayoutAdapter? = null
    private var detailsBehavior: SampleAdvertListBehavior01? = null
    private var loadType: Int = 0
    private var parkDetainBean: ParkDetailBean? = null
    private var parkingDetailFragment: ParkingContentFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view must get its create call, with the saved state, before initView reads
        // aMapView.map.
        aMapView.onCreate(savedInstanceState)
        initView()
        initFragment()
        initEvent()
        // The custom style is applied after initView has set aMap; a null style keeps the default
        // map look.
        val mapStyle = AppConfigUtils.getConfigUtils().getMapStyleOption()
        if (mapStyle != null) {
            aMap?.setCustomMapStyle(mapStyle)
        }
    }



    private fun initFragment() {
        // The fragment is declared in the layout, so it is looked up by id rather than added by a
        // transaction.
        parkingDetailFragment = supportFragmentManager.findFragmentById(R.id.fragment1) as ParkingContentFragment?
        detailsBehavior = SampleAdvertListBehavior01.from(flDetailsLayout)
        // naviMenu has no height until it is laid out, so the header offset waits for the first
        // global layout with a non-zero height.
        naviMenu.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (naviMenu.height > 0) {
                    // Puts the header halfway down the space left below naviMenu, e.g. a 1920 px
                    // display with a 200 px menu gives (1920 - 200) / 2 = 860.
                    detailsBehavior!!.setOffsetHead((AndroidUtils.getDisplayH(this@ParkingContentActivity) - naviMenu.height) / 2 + 0)
                    // Removing the listener makes the offset be set only once instead of on every
                    // later layout pass.
                    naviMenu.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    fun initView(){
        aMap = aMapView.map
        val uiSettings = aMap?.uiSettings
        aMap?.isMyLocationEnabled = true
        uiSettings?.isZoomControlsEnabled = false
        uiSettings?.isScaleControlsEnabled = true
        // Limits zoom to the range 8 to 20, so users cannot zoom out beyond level 8 or in beyond
        // level 20.
        aMap?.maxZoomLevel = 20.0f
        aMap?.minZoomLevel = 8.0f
        val locationStyle = AMapConfigUtils.getUpLocationStyle(false)
        aMap?.myLocationStyle = locationStyle
    }

    private fun initData() {
        val extras = intent.extras
        parkDetainBean = extras?.getParcelable<ParkDetailBean>("parkDetailBean")
        // Without the extra the method returns and leaves the map and title as they are.
        when(parkDetainBean){
            null -> return
            else -> {
                val latLng = AMapConfigUtils.getParkingLatLng(parkDetainBean!!.lat,parkDetainBean!!.lng)
                // Anchor (0.5, 1.0) puts the bottom centre of the icon on the car park's position.
                val markerOption = MarkerOptions()
                        .anchor(0.5f,1.0f)
                        .icon(BitmapDescriptorFactory.fromView(AMapLayoutUtils.getInstance().getView(this,"")))
                        .position(latLng)
                aMap?.addMarker(markerOption)
                // Moves without animation to zoom 15, a tilt of 3 and a bearing of 0.
                val cameraPosition = CameraPosition(latLng, 15F, 3F, 0F)
                aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                tvTitle.text = parkDetainBean!!.parkname
                // The onClick handler for collect reads this selected flag to decide whether to
                // add or remove the favourite.
                tvCollect.isSelected = parkDetainBean!!.isstore
            }
        }

    }

    // Shifts the map's centre point into the upper half of the screen below the toolbar.
    private fun changePointToCenter() {
        val centerX = AndroidUtils.getDisplayW(this) / 2
        // For a 1920 px display and a 160 px toolbar, this gives (960 - 160) / 2 = 400; adding the
        // toolbar height makes the point y = 560.
        val centerY = (AndroidUtils.getDisplayH(this) / 2 - toolbar.height) / 2
        aMap?.setPointToCenter(centerX, centerY + toolbar.height)
    }

    private fun initEvent() {
        iconBack.onClick(this)
        collect.onClick(this)
        report.onClick(this)
        navigation.onClick(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_parking_content_detail

    override fun getCarList(result: BaseNewEntity<CarBean>) {
    }

    override fun getPlateList(result: BaseListEntity<AddressBean>) {

    }

    override fun getPlateError(msg: String) {
        loadType = 1
    }

    override fun getUserOngoingItinerary(result: BaseResp<PublishTripOrderBean>) {
    }

    override fun getCustoInfo(result: BaseResp<CustomerBean>) {
    }

    override fun getHotelList(parks: BaseNewEntity<HotelBean>) {
    }

    override fun getTourList(parks: BaseNewEntity<TourBean>) {
    }

    override fun queryNoticeCount(result: Int) {
    }

    override fun getApp(isRegister: Boolean) {
    }

    override fun getNoticeMsgBeanInfo(result: BaseResp<NoticeMsgBean>) {
    }

    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
                .activityComponent(activityComponent)
                .parkModule(ParkModule())
                .build()
                .inject(this)
        // The presenter is injected, so its view is set by hand here, after inject has filled
        // mPresenter.
        mPresenter.mView = this
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // This id comes from the user module's R, as does the one checked in
            // onOptionsItemSelected.
            com.zennomex.renmevik.user.R.id.iconBack -> {
                finish()
            }
            R.id.report ->
            {
                // Converts the detail into the ParkingBean that the report screen takes, keeping
                // only id, name and address.
                val bean = ParkingBean(
                        parkDetainBean!!.parkid,
                        parkDetainBean!!.parkname,
                        parkDetainBean!!.address
                )
                ParkingReportActivity.actionStart(this, bean)
            }
            R.id.navigation ->
            {
                val latLng = AMapConfigUtils.getParkingLatLng(parkDetainBean!!.lat,parkDetainBean!!.lng)
                if (latLng != null) {
                    // Passes null as the start and the car park as the destination; no route is
                    // started when getParkingLatLng returns null.
                    AMapConfigUtils.routePlainToNavi(this,null,NaviLatLng(latLng.latitude ,latLng.longitude))
                }
            }
            R.id.collect ->
            {
                LoginUtils.checkLoginAction {
                    // Adds the car park to the favourites, or removes it when it is one already.
                    val store = !tvCollect.isSelected
                    val parkid = parkDetainBean!!.parkid
                    val request = if (store) mPresenter.parkingService.requestParkingCollect(parkid)
                            else mPresenter.parkingService.deleteParkingCollect(parkid)
                    // Tied to the presenter's lifecycleProvider. The selected state changes only
                    // when the request emits, so a request that errors leaves it as it was.
                    request.execute(object : BaseObserver<Boolean>(this) {
                        override fun onNext(t: Boolean) {
                            tvCollect.isSelected = store
                        }
                    }, mPresenter.lifecycleProvider)
                }
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == com.zennomex.renmevik.user.R.id.iconBack) {
            finish()
            return true
        }
        // Returning false lets other menu items fall through to the default handling.
        return false
    }

    override fun onResume() {
        super.onResume()
        aMapView.onResume()
        // Recentred on every resume, when the toolbar has been measured.
        changePointToCenter()
        // The extra is read again on each resume, which adds the marker and moves the camera each
        // time.
        initData()
    }

    override fun onPause() {
        super.onPause()
        aMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        aMapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        aMapView.onSaveInstanceState(outState)
    }

    // When the details panel is closed, back reopens its header instead of leaving the screen.
    override fun onBackPressed() {
        if (detailsBehavior != null && detailsBehavior!!.isClosed)
            detailsBehavior?.openHeader()
        else
            super.onBackPressed()
    }


}
