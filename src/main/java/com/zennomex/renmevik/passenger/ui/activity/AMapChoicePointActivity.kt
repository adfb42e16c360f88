/*
 * Lets the user pick a point on an AMap map and hands the chosen PoiItem back over the Bus as a
 * ChoicePointEvent before closing. Each time the camera stops, the map centre is reverse-geocoded,
 * and its formatted address becomes a synthetic first list item. A POI search within 200 metres of
 * the centre then supplies the rest of the list. Control runs onCameraChangeFinish,
 * initGeocodeSearch, onRegeocodeSearched, searchQuery, onPoiSearched and updateRecycler, passing
 * data through the shared centerLatLng and firstItem fields. The isCheckPoint flag skips that
 * chain when the camera moved because a list item was tapped.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.zennomex.renmevik.base.anim.AnimationUtils
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.baseAdapter.RViewHelper
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.DefaultItemListener
import com.zennomex.renmevik.baseAdapter.listener.RViewCreate
import com.zennomex.renmevik.baseAdapter.listener.RViewItem
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.event.ChoicePointEvent
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import com.zennomex.renmevik.rxbus.Bus

import kotlinx.android.synthetic.main.activity_amap_choice_point.*
import kotlinx.android.synthetic.main.item_show_address_detail.view.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the map's location source, the location callback, the camera, geocode and POI search
 * listener, and the list's creator and item binder.
 */
class AMapChoicePointActivity : BaseActivity()
        , LocationSource
        , AMapLocationListener
        , AMap.OnCameraChangeListener
        , GeocodeSearch.OnGeocodeSearchListener
        , PoiSearch.OnPoiSearchListener
        , RViewCreate<PoiItem>, RViewItem<PoiItem>
        , View.OnClickListener {


    private lateinit var aMap: AMap
    // Assigned only in createRecycleViewAdapter; that must run before initRecycler calls
    // setItemListener, or the lateinit access throws.
    private lateinit var adapter: RViewAdapter<PoiItem>

    // Created lazily in activate and released and nulled in deactivate.
    private var mLocationClient: AMapLocationClient? = null
    private var onLocationListener: LocationSource.OnLocationChangedListener? = null

    private var geocodeSearch: GeocodeSearch? = null
    // Built once with the first search point; later searches only move its point.
    private var query: RegeocodeQuery? = null

    //是否正在选择
    private var isCheckPoint = false
    private var rViewHelper: RViewHelper<PoiItem>? = null
    // Only the first successful fix that carries an address recentres the camera.
    private var isFirstLocation: Boolean = true
    // Backing list shared with the adapter; updateRecycler rebuilds it with the selected point
    // first.
    private val resultData = mutableListOf<PoiItem>()
    // Set on every camera stop and read later by both the reverse-geocode result and the POI
    // search.
    private var centerLatLng: LatLng? = null
    private var firstItem: PoiItem? = null
    private var pointType: Int = 1

    override fun setLayoutId(): Int = R.layout.activity_amap_choice_point

    override fun context(): Context = this

    override fun openClick(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aMapView.onCreate(savedInstanceState)
        initMapView()
        initRecycler()
        initEvent()
        // Fixes the list height at 200dp converted to pixels.
        val dHeight = AndroidUtils.dip2Px(this, 200f)
        val layoutParams = recyclerView.layoutParams
        layoutParams.height = dHeight.toInt()
        recyclerView.layoutParams = layoutParams
        // Falls back to POINT_START when the intent has no TYPE extra.
        pointType = intent.getIntExtra(TYPE, POINT_START)
        AppConfigUtils.getConfigUtils().mapStyleOption?.let {
            aMap.setCustomMapStyle(it)
        }
    }

    /**
     * 初始化地图
     */
    private fun initMapView() {
        aMap = aMapView.map
        aMap.uiSettings.run {
            // Registering this activity makes the map call activate, which starts location
            // updates.
            aMap.setLocationSource(this@AMapChoicePointActivity)
            aMap.isMyLocationEnabled = true
            isZoomControlsEnabled = false
            isScaleControlsEnabled = true
        }
        aMap.maxZoomLevel = 20f
        aMap.minZoomLevel = 3f

        aMap.setOnCameraChangeListener(this)
    }

    /**
     * 初始化列表
     */
    private fun initRecycler() {
        rViewHelper = RViewHelper.Builder(this).build()
        // The flag is set before animating so the resulting onCameraChangeFinish keeps the current
        // list instead of searching around the tapped item.
        adapter.setItemListener(object : DefaultItemListener<PoiItem>() {
            override fun onItemClick(view: View, entity: PoiItem, position: Int) {
                //移动地图
                isCheckPoint = true
                aMap.animateCamera(CameraUpdateFactory.newLatLng(AMapUtil.getInstance().convertToLatLng(entity.latLonPoint)))
            }
        })

    }

    private fun initEvent() {
        location.onClick(this)
        // Any touch clears the flag, so a drag by the user triggers a new search when the camera
        // settles.
        aMap.setOnMapTouchListener {
            isCheckPoint = false
        }
        iconBack.onClick {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.location -> {
                isCheckPoint = false
                // With a cached location the camera flies there at zoom 16, tilt 3 and bearing 0.
                // Otherwise location is restarted, but the camera moves only if isFirstLocation is
                // still true.
                RenmeVikApp.getInstance().currentLat?.let {
                    val cu = CameraUpdateFactory.newCameraPosition(CameraPosition(it, 16f, 3f, 0f))
                    aMap.animateCamera(cu)
                } ?: run {
                    mLocationClient?.startLocation()
                }
            }
        }
    }

    override fun deactivate() {
        this.onLocationListener = null
        // Stops and destroys the client so the next activate builds a fresh one.
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    override fun activate(p0: LocationSource.OnLocationChangedListener?) {
        this.onLocationListener = p0
        // Repeated activate calls keep the existing client and only swap the listener.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(applicationContext)
            mLocationClient?.setLocationListener(this)
            mLocationClient?.startLocation()
        }
    }

    override fun onLocationChanged(p0: AMapLocation?) {
        if (p0 != null) {
            // Drops fixes that arrive after deactivate has cleared the listener.
            if (aMapView == null || onLocationListener == null) {
                return
            }
            // An errorCode of 0 means a successful fix. The map's dot is updated and the fix is
            // cached on the app for the location button.
            if (p0.errorCode == 0) {
                onLocationListener!!.onLocationChanged(p0)
                RenmeVikApp.getInstance().location = p0
                val address = p0.address
                aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(false)
                if (address != null && isFirstLocation) {
                    isFirstLocation = false
                    val latLng = LatLng(p0.latitude, p0.longitude)
                    val cu = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 15f, 3f, 0f))
                    aMap.animateCamera(cu)
                }
            }
        }
    }

    private fun initGeocodeSearch(latLng: LatLonPoint) {
        // The first call builds the search and a query with a 100 metre radius in AMAP
        // coordinates.
        if (geocodeSearch == null) {
            geocodeSearch = GeocodeSearch(this)
            geocodeSearch?.setOnGeocodeSearchListener(this)
            query = RegeocodeQuery(latLng, 100f, GeocodeSearch.AMAP)
        } else {
            query?.point = latLng
        }
        geocodeSearch?.getFromLocationAsyn(query)
        // The list stays hidden behind the progress view until onPoiSearched shows it again.
        recyclerView.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    override fun onCameraChangeFinish(p0: CameraPosition?) {
        // The pin's landing bounce plays on every stop, including stops caused by item taps.
        changePointUp()
        this.centerLatLng = p0?.target
        if (!isCheckPoint) {
            //逆地理解析
            initGeocodeSearch(AMapUtil.getInstance().convertToLatLonPoint(centerLatLng!!))
        }
    }

    override fun onCameraChange(p0: CameraPosition?) {
        // A translationY of exactly 0 means the pin is at rest, so the lift plays once per
        // movement rather than on every camera callback.
        if (point.translationY == 0f) {
            changePointDown()
        }
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

    }

    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {
        // 1000 is AMap's success code. On any other code the method returns without starting a POI
        // search.
        if (p1 == 1000) {

            if (p0 == null) return
            val regeocodeAddress = p0.regeocodeAddress

            //重新查询
            val formatAddress = regeocodeAddress.formatAddress
            val point = AMapUtil.getInstance().convertToLatLonPoint(centerLatLng!!)
            // The synthetic item has id "myLocation", an empty title and the formatted address as
            // its snippet; convert recognises it by that id at position 0.
            firstItem = PoiItem("myLocation", point, "", formatAddress)
            firstItem?.setTypeCode(regeocodeAddress.adCode)
            searchQuery()
        }
    }

    private fun searchQuery() {
        val query: PoiSearch.Query
        // Empty keyword, type and city strings leave the search bounded only by the area set
        // below; the first page holds at most 10 items.
        query = PoiSearch.Query("", "", "")
        query.cityLimit = true
        query.pageSize = 10 // 设置每页最多返回多少条poiitem
        query.pageNum = 0 //设置查第一页
        centerLatLng?.let {
            val poiSearch: PoiSearch
            poiSearch = PoiSearch(this, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.bound = PoiSearch.SearchBound(AMapUtil.getInstance().convertToLatLonPoint(it), 200, true)// 设置搜索区域为以中心点为圆心，其周围200米范围
            poiSearch.searchPOIAsyn()// 异步搜索
        }
    }

    // The list is shown and the progress hidden in every case, after a refresh on success or a
    // toast otherwise.
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == 1000) {
            if (result != null) {
                val pois = result.pois
                updateRecycler(pois)
            }else{
                myToast(R.string.no_result)
            }
        }else{
            myToast(R.string.no_result)
        }
        recyclerView.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }

    // firstItem is set in onRegeocodeSearched just before searchQuery, so it is present here.
    // Example: 10 POIs give 11 rows, the selected point plus 10.
    private fun updateRecycler(poiItems: ArrayList<PoiItem>) {
        resultData.clear()
        resultData.add(firstItem!!)
        resultData.addAll(poiItems)
        rViewHelper?.notifyDataSetChanged(resultData);
    }

    /**
     * 选点动画
     */
    private fun changePointDown() {
        // Lifts the pin 25 pixels over 300 ms while the map moves.
        val obja = ObjectAnimator.ofFloat(point, "translationY", 0f, -25f)
        obja.duration = 300
        obja.interpolator = AnimationUtils.getFastOutLinearInInterpolator(this)
        obja.start()
    }

    /**
     * 选点动画
     */
    private fun changePointUp() {
        // Keyframes -25, 12, -7 and 0 drop the pin with a small overshoot. It ends at 0, which
        // onCameraChange reads as at rest.
        val obja = ObjectAnimator.ofFloat(point, "translationY", -25f, 12f, -7f, 0f)
        obja.duration = 300
        obja.interpolator = AnimationUtils.getFastOutLinearInInterpolator(this)
        obja.start()
    }

    override fun createRecyclerView(): RecyclerView = recyclerView

    override fun isSupportPaging(): Boolean = false

    override fun createRecycleViewAdapter(): RViewAdapter<PoiItem> {
        // Binds the adapter to resultData, with this activity supplying item layout and binding.
        adapter = RViewAdapter(resultData, this)
        return adapter
    }

    // The MapView must receive each lifecycle callback for the map to render and release
    // resources.
    override fun onResume() {
        super.onResume()
        aMapView.onResume()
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

    override fun getItemLayout(): Int = R.layout.item_show_address_detail

    override fun isItemView(entity: PoiItem, position: Int): Boolean = true

    // Name and address are only overwritten when non-empty. The synthetic first item gets a fixed
    // label in place of its empty title.
    override fun convert(holder: RViewHolder, entity: PoiItem, position: Int) {
        if (!TextUtils.isEmpty(entity.title)) {
            holder.itemView.addressName.text = entity.title
        }
        if (entity.poiId == "myLocation" && position == 0) {
            holder.itemView.addressName.text = "[所选位置]"
        }
        if (!TextUtils.isEmpty(entity.snippet)) {
            holder.itemView.address.text = entity.snippet
        }
        // Tapping the item's action posts the POI, including the synthetic one, on the Bus and
        // closes the picker.
        holder.itemView.text_there.onClick {
            Bus.send(ChoicePointEvent(entity))
            finish()
        }
    }

    companion object {
        const val POINT_START = 1
        const val POINT_END = 2
        const val TYPE = "type"
        /**
         * Passes type under the TYPE key, which onCreate reads into pointType.
         */
        fun actionStart(activity: Activity, type: Int) {
            activity.startActivity<AMapChoicePointActivity>(TYPE to type)
        }
    }

}
