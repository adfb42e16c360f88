/*
 * Lets the user pick an address by keyword, history, common address, or a nearby hotel or scenic
 * spot. Each keystroke runs an asynchronous AMap POI search in the current city. Picking a POI or
 * history entry stores it through SearchDataDao, sends a ChoiceAddressEvent on Bus carrying the
 * intent's type, and finishes the screen. View setup in initView waits for the enter transition to
 * end, with a one-second fallback. The searchNoTitle flag, shared by the text listener and
 * onPoiSearched, decides whether a returning POI result may reopen the result panels.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ProgressBar

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.utils.AndroidVersion
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.TransitionUtils
import com.zennomex.renmevik.base.widgets.MySearchView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.db.DbMapPark
import com.zennomex.renmevik.passenger.db.dao.SearchDataDao
import com.zennomex.renmevik.passenger.event.ChoiceAddressEvent
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.presenter.InputMainSearchPresenter
import com.zennomex.renmevik.passenger.presenter.view.InputMainSearchView
import com.zennomex.renmevik.passenger.ui.adapter.HoteSearchListAdapter
import com.zennomex.renmevik.passenger.ui.adapter.InputSearchAdapter
import com.zennomex.renmevik.passenger.ui.adapter.OfenAddressAdapter
import com.zennomex.renmevik.passenger.ui.adapter.ParkingHistoryAdapter
import com.zennomex.renmevik.passenger.ui.adapter.PoiSearchAdapter
import com.zennomex.renmevik.passenger.ui.adapter.TourSearchListAdapter
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import com.zennomex.renmevik.provider.ext.token
import com.zennomex.renmevik.provider.ext.userId
import com.zennomex.renmevik.rxbus.Bus
import kotlinx.android.synthetic.main.activity_input_main_search.*

import javax.inject.Inject

/**
 * Serves as the presenter's view for the common, hotel and tour list callbacks and as the listener
 * for AMap POI search results; initInjectComponent must run before initView so the injected
 * adapters and mPresenter exist.
 */
class InputMainSearchActivity : BaseMvpActivity<InputMainSearchPresenter>(), InputMainSearchView,
    PoiSearch.OnPoiSearchListener {

    @Inject
    lateinit var adapter: InputSearchAdapter// 搜索的内容

    @Inject
    lateinit var poiSearchAdapter: PoiSearchAdapter//poi查询结果列表

    @Inject
    lateinit var mHotelAdapter: HoteSearchListAdapter//酒店搜索结果列表

    @Inject
    lateinit var mTourAdapter: TourSearchListAdapter//景区搜索结果列表

    /**
     * Not injected; initOftenView creates it, and it must run before showCommontList is called,
     * which initView ensures by requesting the common list last.
     */
    lateinit var mOfenAdapter: OfenAddressAdapter//常用地址列表

    /**
     * Backs the keyword adapter; clearResults empties it and hands it back to that adapter.
     */
    private var mapParks = mutableListOf<MapPark>()

    /**
     * Set to true while the input is empty. If the box is cleared before a reply arrives for "ab",
     * onPoiSearched still empties the list but keeps the result panel closed.
     */
    private var searchNoTitle = true

    /**
     * Created on the first query and then reused, so later keystrokes only swap its query.
     */
    private var poiSearch: PoiSearch? = null

    private var page = 1
    private var limit = 10

    private var historyAdapter: ParkingHistoryAdapter? = null

    private var progressBar: ProgressBar? = null

    /**
     * Last non-empty text typed; it is not reset when the box is cleared.
     */
    private var searchContent: String = ""//搜索关键词
    // 构建POI的地址信息
    private val poiItems by lazy {
        mutableListOf<PoiItem>()
    }

    /**
     * Coordinates of the last chosen entry; both click handlers set it right before building the
     * ChoiceAddressEvent.
     */
    private var dzLatLng: LatLng? = null

    /**
     * Holds at most the five rows loaded by showHistoryList and is shared by reference with
     * historyAdapter.
     */
    private val mHistoryData by lazy {
        mutableListOf<DbMapPark>()
    }

    /**
     * Read from the intent in initView; values "1" to "4" pick the input hint, and the value is
     * passed unchanged into every ChoiceAddressEvent.
     */
    private var type: String = ""

    private val ofenList = mutableListOf<DbMapPark>()
    private val tourList = mutableListOf<TourBean>()
    private val hotelList = mutableListOf<HotelBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter-transition listener is registered here, before the transition can start, so
        // its end callback is not missed.
        setupTransitions()
        // Without a scene transition (the pre-5.1 start in actionStart, a recreated screen) the
        // enter transition never ends, so the view is set up once it would have ended.
        window.decorView.postDelayed({ if (historyAdapter == null && !isFinishing) initView() }, 1000L)
    }

    private fun runAutoTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }


    private val transitions = SparseArray<Transition>()

    /**
     * Inflates a transition resource once and caches it in the SparseArray by resource id, so
     * later calls with that id return the same instance.
     */
    private fun getTransition(transitionId: Int): Transition? {
        var transition: Transition? = transitions.get(transitionId)
        if (transition == null) {
            transition = TransitionInflater.from(this).inflateTransition(transitionId)
            transitions.put(transitionId, transition)
        }
        return transition
    }

    private fun setupTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fires once: the listener removes itself, and the historyAdapter null check stops a
            // second initView when the postDelayed fallback has already run, because
            // initHistoryView sets historyAdapter.
            window.enterTransition.addListener(object : TransitionUtils.TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    window.enterTransition.removeListener(this)

                    if (historyAdapter == null) initView()
                }
            })
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // A missing extra becomes "", which matches no branch, so the hint stays as the layout
        // defines it.
        type = intent.getStringExtra(TYPE)?:""
        when (type) {
            "1" -> {
                searchView.searchContent.hint = "请输入目的地"
            }
            "2" -> {
                searchView.searchContent.hint = "请输入上车地点"
            }
            "3" -> {
                searchView.searchContent.hint = "请输入您所在位置"
            }
            "4" -> {
                searchView.searchContent.hint = "请输入您所在位置"
            }
        }

        // The progress bar id comes from the user module's R class, not this module's.
        progressBar = findViewById(com.zennomex.renmevik.user.R.id.progressBar)
        progressBar?.visibility = View.GONE

        //初始化输入框
        setupSearchView()
        //初始化搜索内容列表
        setupRecyclerView()
        //初始化历史记录
        initHistoryView()
        //初始化常用地址列表
        initOftenView()
        initJiuDianView()
        initJingQuView()

        initPoiLayout()

        initEvent()

        //默认打开键盘
        showSoftKeyboard(searchView.searchContent)

        // With no known location, no hotel or tour request is sent, and their panels are not
        // changed by this screen.
        var location = RenmeVikApp.instance.location
        if (location != null) {
            mPresenter.getHotelList(
                location.latitude,
                location.longitude,
                location.latitude,
                location.longitude,
                "",
                "",
                "",
                "",
                1,
                4
            )
            mPresenter.getTourList(
                location.latitude,
                location.longitude,
                location.latitude,
                location.longitude,
                "",
                "",
                "",
                "",
                1,
                4
            )
        }
        // Requested on every initView regardless of location; the reply arrives in
        // showCommontList.
        mPresenter.getCommonList()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including the first one before initView. At that point
        // historyAdapter is still null, so only mHistoryData is filled, and initHistoryView shows
        // it later.
        showHistoryList()
    }

    companion object {
        const val TYPE = "type"

        /**
         * On 5.1 and later the screen opens with a shared-element transition from view, using the
         * transition_search_back name. Otherwise it is started plainly and the delayed fallback in
         * onCreate sets up the view.
         */
        fun actionStart(activity: Activity, view: View, type: String) {
            if (AndroidVersion.hasLollipopMR1()) {
                val options = ActivityOptions
                    .makeSceneTransitionAnimation(activity, view,
                        activity.getString(R.string.transition_search_back))
                val intent = Intent(activity, InputMainSearchActivity::class.java)
                intent.putExtra(TYPE, type)
                activity.startActivity(intent, options.toBundle())
            } else {
                var intent = Intent(activity, InputMainSearchActivity::class.java)
                intent.putExtra(TYPE, type)
                activity.startActivity(intent)
            }
        }

    }

    private fun initHistoryView() {
        historyRecycler.layoutManager = LinearLayoutManager(this)
        historyAdapter = ParkingHistoryAdapter(this)
        historyRecycler.adapter = historyAdapter
        historyAdapter!!.setData(mHistoryData)
        //历史记录的点击
        historyAdapter!!.setOnItemClickListener() { dbMapPark, _ ->
            Log.e("BaseActivity", "initHistoryView: ${dbMapPark.content}")
            //保存数据
            SearchDataDao.getInstance().saveOrUpdate(dbMapPark)
            Log.e("BaseActivity", "initPoiLayout: ${dbMapPark.mapPark!!.address}")

            dzLatLng = AMapUtil.getInstance()
                .convertToLatLng(
                    LatLonPoint(
                        dbMapPark.mapPark!!.lat.toDouble(),
                        dbMapPark.mapPark!!.lng.toDouble()
                    )
                )

            Bus.send(ChoiceAddressEvent(dbMapPark.mapPark!!.address!!, dbMapPark.mapPark!!.parkname!!, type, dzLatLng!!))
            // Sets the application-wide fresh flag before finishing; the same order is used in the
            // POI click handler.
            BaseApplication.setFresh(true)
            finish()
        }
    }

    private fun initOftenView() {
        // Common addresses are laid out three per row.
        ofentListRecycler.layoutManager = GridLayoutManager(this, 3)
        mOfenAdapter = OfenAddressAdapter(this)
        ofentListRecycler.adapter = mOfenAdapter

        // A common address is not chosen directly; the handler only writes its parkname into the
        // search input.
        mOfenAdapter.setOnItemClickListener { dbMapPark: DbMapPark, i: Int ->
            Log.e("BaseActivity", "initOftenView: ${dbMapPark.mapPark!!.parkname}")
            searchView.searchContent.setText(dbMapPark.mapPark!!.parkname)
        }

    }

    private fun initJiuDianView() {
        jiuDianRecycler.layoutManager = LinearLayoutManager(this)
        mHotelAdapter = HoteSearchListAdapter(this)
        jiuDianRecycler.adapter = mHotelAdapter

        mHotelAdapter?.setOnItemClickListener { hotel: HotelBean, i: Int ->
            Log.e("BaseActivity", "initJiuDianView: ${hotel.hotelName}")
            // Builds the hotel detail page address from query parameters for the user id, token,
            // app version, hotel id and current position. If currentLat is null, Kotlin string
            // concatenation writes "null", giving "&latNow=null&lngNow=null".
            var url =
                "https://h5.example/app-h5/zennomex/travel/#/pages/hotel/details/details?userId=${com.zennomex.renmevik.provider.ext.userId}&token=${token}&appVersion=${Config.APP_VERSION}&id=${hotel.id}" + "&latNow=" + RenmeVikApp.instance.currentLat?.latitude + "&lngNow=" + RenmeVikApp.instance.currentLat?.longitude

            WebViewNewClientActivity.actionStart(this, url, "酒店详情", "3")
        }
    }

    private fun initJingQuView() {
        jingQuRecycler.layoutManager = LinearLayoutManager(this)
        mTourAdapter = TourSearchListAdapter(this)
        jingQuRecycler.adapter = mTourAdapter

        mTourAdapter?.setOnItemClickListener { tour: TourBean, i: Int ->
            Log.e("BaseActivity", "initJingQuView: ${tour.scenicName}")
            // Same construction as the hotel URL, but with the scenic detail path and the tour id.
            var url =
                "https://h5.example/app-h5/zennomex/travel/#/pages/scenic/details/details?userId=${com.zennomex.renmevik.provider.ext.userId}&token=${token}&appVersion=${Config.APP_VERSION}&id=${tour.id}" + "&latNow=" + RenmeVikApp.instance.currentLat?.latitude + "&lngNow=" + RenmeVikApp.instance.currentLat?.longitude

            WebViewNewClientActivity.actionStart(this, url, "景区详情", "3")
        }

    }

    /**
     * poi列表结果获取
     */
    private fun initPoiLayout() {
        // Hidden until the first keyword search calls resetResult.
        flPoiSearchLayout.visibility = View.GONE
        poiSearchRecycler.layoutManager = LinearLayoutManager(this)
        poiSearchRecycler.setHasFixedSize(true)
        poiSearchRecycler.adapter = poiSearchAdapter
        // Turns the tapped POI into a history row for the current userId. Its title becomes the
        // name, its snippet the address, and its converted coordinates are stored as strings.
        poiSearchAdapter.setOnItemClickListener { it: PoiItem, _: Int ->

            Log.e(
                "BaseActivity",
                "initPoiLayout: ${it.businessArea}==${it.adName}==${it.title}"
            )

            dzLatLng = AMapUtil.getInstance().convertToLatLng(it.latLonPoint)

            var park = DbMapPark(com.zennomex.renmevik.provider.ext.userId, "", 0L, 0)
            park.setContent(MapPark("", it.title, "", 0, null, "", it.snippet, null, dzLatLng!!.latitude.toString(), dzLatLng!!.longitude.toString()))

            // The event is sent before the row is saved. A POI with a null snippet throws here,
            // before anything is saved.
            Bus.send(ChoiceAddressEvent(it.snippet!!, it.title, type, dzLatLng!!))

            SearchDataDao.getInstance().saveOrUpdate(park)

            BaseApplication.setFresh(true)

            finish()
        }
    }

    /**
     *  刷新数据
     */
    private fun getRefreshServiceData() {
        page = 1
        loading()
        resetResult()
    }


    private fun initEvent() {
        iconBack.onClick {
            finish()
        }
    }

    /**
     * 显示历史记录
     */
    private fun showHistoryList() {
        // Loads up to five history rows asynchronously; an empty result leaves whatever history is
        // already shown.
        SearchDataDao.getInstance().findByLimit(5) {
            if (it.isNotEmpty()) {
                setupHistoryList(it)
            }
        }
    }

    private fun setupHistoryList(titles: List<DbMapPark>) {
        mHistoryData.clear()
        mHistoryData.addAll(titles)
        historyAdapter?.setData(mHistoryData)
    }

    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
            .activityComponent(activityComponent)
            .parkModule(ParkModule())
            .build()
            .inject(this)
        // Attached after injection, because mPresenter only exists once inject(this) has run.
        mPresenter.attachView(this)
    }

    /**
     *  设置输入框控件
     */
    private fun setupSearchView() {
        searchView.setOnQueryTextListener(object : MySearchView.QueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every change resets page and clears the flag. Empty text restores the default
                // panels and sets the flag back to true. Any other text starts a new POI search,
                // so each keystroke issues one query.
                page = 1
                searchNoTitle = false
                if (TextUtils.isEmpty(newText)) {
                    clearResults()
                    searchNoTitle = true
                    return true
                } else {
                    searchContent = newText!!
                    //输入后开始搜索
                    doSearchQuery(searchContent)
                    return true
                }

            }

            // Submitting does nothing extra, because searching already happens on every change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

        })
    }

    private fun doSearchQuery(keywords: String) {
        Log.e(
            "BaseActivity",
            "doSearchQuery: ================" + RenmeVikApp.instance.currentCity
        )
        // 第2个参数表示poi搜索类型，比如银行，网吧
        // 第3个参数表示poi搜索区域
        val query = PoiSearch.Query(keywords, "", RenmeVikApp.instance.currentCity)
        // 设置每页最多返回多少条poiitem
        query.pageSize = 20//每页页数

        // 设置查第一页
        query.pageNum = 1//第几页

        // The first call builds the searcher and registers this activity as its listener. Later
        // calls replace the query on the same object, and the next searchPOIAsyn uses that query.
        if (poiSearch == null) {
            poiSearch = PoiSearch(this, query)
            poiSearch!!.setOnPoiSearchListener(this)
        } else {
            poiSearch!!.query = query
        }
        poiSearch!!.searchPOIAsyn()
        //开始搜索
        loading()
        resetResult()
    }

    /**
     * POI信息查询回调方法
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // The list is cleared before any checks, so a reply with another rCode or a null query
        // leaves it empty.
        hideLoading()
        poiItems.clear()
        if (!searchNoTitle) {
            if (rCode == 1000) {
                if (poiResult != null && poiResult.query != null) {// 搜索poi的结果
                    poiItems.addAll(poiResult.pois)
                }
            }
            // Only shown while the box still has text. Here the content fragment also becomes
            // visible, unlike in resetResult.
            showPoiLayout()
        }


        // Always refreshed, even when the panel stays hidden, so a stale reply after clearing
        // shows an empty list.
        poiSearchAdapter.setData(poiItems)

    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

    }

    /**
     * Tapping a keyword row only saves it with save and leaves the screen open; pull-to-refresh is
     * turned off.
     */
    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this)

        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { mapPark: MapPark, _: Int ->
            Log.e("BaseActivity", "setupRecyclerView: ${mapPark.address}")
            SearchDataDao.getInstance().save(mapPark)
        }
        adapter.setData(mapParks)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
        }
    }

    /**
     * 清除搜索结果
     */
    private fun clearResults() {
        // Restores the idle state: the result panels are hidden and history, common addresses and
        // the hotel and tour panels are visible again.
        mapParks.clear()
        adapter.setData(mapParks)
        contentFragment.visibility = View.GONE
        flPoiSearchLayout.visibility = View.GONE
        historyFragment.visibility = View.VISIBLE
        ofentListLL.visibility = View.VISIBLE
        jiudianJingqu.visibility = View.VISIBLE


    }

    /**
     * 重置搜索结果
     */
    private fun resetResult() {
        // Differs from showPoiLayout only in keeping contentFragment hidden while the search is
        // pending.
        contentFragment.visibility = View.GONE
        flPoiSearchLayout.visibility = View.VISIBLE
        historyFragment.visibility = View.GONE
        ofentListLL.visibility = View.GONE
        jiudianJingqu.visibility = View.GONE

    }

    /**
     * 显示搜索内容列表
     */
    private fun showPoiLayout() {

        contentFragment.visibility = View.VISIBLE
        flPoiSearchLayout.visibility = View.VISIBLE
        historyFragment.visibility = View.GONE
        ofentListLL.visibility = View.GONE
        jiudianJingqu.visibility = View.GONE


    }

    /**
     * 显示搜索内容列表
     */
    private fun showContentLayout() {
        // Uses INVISIBLE, so the hidden panels keep their layout space, and leaves the hotel and
        // tour panel untouched.
        contentFragment.visibility = View.VISIBLE
        flPoiSearchLayout.visibility = View.INVISIBLE
        historyFragment.visibility = View.INVISIBLE
        ofentListLL.visibility = View.INVISIBLE
    }

    fun loading() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Runs the base class's hiding first, then hides this screen's own progress bar.
     */
    override fun hideLoading() {
        super.hideLoading()
        progressBar?.visibility = View.GONE
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_input_main_search
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the searcher reference so this activity no longer holds it after destruction.
        if (poiSearch != null) {
            poiSearch = null
        }
    }

    /**
     * 常用地址
     */
    override fun showCommontList(park: BaseListEntity<AddressBean>) {
        // A null or empty reply leaves the previous common list in place. Otherwise the list is
        // rebuilt, and each AddressBean becomes a DbMapPark with id 0 holding its name, address,
        // lat and lng.
        var parks = park.data
        if (!parks.isNullOrEmpty()) {
            ofenList.clear()
            for (ofen in parks) {
                val dbMapPark = DbMapPark(0)
                dbMapPark.setContent(
                    MapPark(
                        "",
                        ofen.addrName,
                        "",
                        0,
                        null,
                        "",
                        ofen.address,
                        null,
                        ofen.lat,
                        ofen.lng
                    )
                )
                ofenList.add(dbMapPark)
            }
            mOfenAdapter.setData(ofenList)
        }
    }

    /**
     * 酒店列表
     */
    override fun getHotelList(parks: BaseNewEntity<HotelBean>) {
        // Replies are appended to hotelList rather than replacing it. If the combined list is
        // still empty, for example when the first reply has no items, nodataJd is shown instead of
        // the list.
        hotelList.addAll(parks.list)
        if (hotelList.isNotEmpty()) {
            jiuDianRecycler.visibility = View.VISIBLE
            nodataJd.visibility = View.GONE
            mHotelAdapter.setData(hotelList)
        } else {
            jiuDianRecycler.visibility = View.GONE
            nodataJd.visibility = View.VISIBLE
        }
    }

    /**
     * 景区列表
     */
    override fun getTourList(parks: BaseNewEntity<TourBean>) {
        // Same rule as getHotelList, applied to tourList, jingQuRecycler and nodataJq.
        tourList.addAll(parks.list)
        if (tourList.isNotEmpty()) {
            jingQuRecycler.visibility = View.VISIBLE
            nodataJq.visibility = View.GONE
            mTourAdapter.setData(tourList)
        } else {
            jingQuRecycler.visibility = View.GONE
            nodataJq.visibility = View.VISIBLE
        }
    }
}
