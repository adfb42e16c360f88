/*
 * Lets the passenger pick a place in one of three ways: by typing a keyword, by tapping one of up
 * to three stored recent places, or by picking a point on a map screen. Each text change starts an
 * asynchronous AMap POI search in the current city. The result callback fills the result list and
 * shows it in place of the history list. However the place is chosen, it becomes a
 * DBQueryAddressBean that is stored through QueryAddressDao and sent on the bus as a
 * QueryPlaceEvent tagged with model, and then the screen closes.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.transition.Transition
import android.view.View
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AndroidVersion
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.base.utils.TransitionUtils
import com.zennomex.renmevik.base.widgets.MySearchView
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.db.DBQueryAddressBean
import com.zennomex.renmevik.passenger.db.dao.QueryAddressDao
import com.zennomex.renmevik.passenger.event.ChoicePointEvent
import com.zennomex.renmevik.passenger.event.QueryPlaceEvent
import com.zennomex.renmevik.passenger.ui.adapter.QueryResultAdapter
import com.zennomex.renmevik.passenger.ui.adapter.SearchHistoryAdapter
import com.zennomex.renmevik.rxbus.Bus
import kotlinx.android.synthetic.main.activity_search_destination.*
import org.jetbrains.anko.startActivity

class SearchDestinationActivity : BaseActivity(), PoiSearch.OnPoiSearchListener {


    /**
     * Reused on every search callback: it is cleared at the start of onPoiSearched and then handed
     * to the result adapter.
     */
    private val poiItems = mutableListOf<PoiItem>()
    private val mData = mutableListOf<DBQueryAddressBean>()
    private var poiSearch: PoiSearch? = null
    /**
     * Read from the intent extra, defaulting to 1, and passed unchanged to AMapChoicePointActivity
     * and into every QueryPlaceEvent sent from here.
     */
    private var model = 1
    /**
     * True while the search box is empty. onPoiSearched checks it so that a late result for an
     * earlier keyword does not reopen the result list after the text was cleared.
     */
    private var searchNoTitle = true
    private lateinit var historyAdapter: SearchHistoryAdapter
    private lateinit var queryResult: QueryResultAdapter

    companion object {
        private const val POINT_TYPE = "pointType"

        /**
         * On Lollipop MR1 and above, the given view is shared under the transition name from
         * resources, so the search bar animates in. Older versions start the screen plainly with
         * the same extra.
         */
        fun actionStart(activity: Activity, view: View, model: Int) {
            if (AndroidVersion.hasLollipopMR1()) {
                val intent = Intent(activity, SearchDestinationActivity::class.java)
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    view,
                    activity.getString(R.string.transition_search_back)
                ).toBundle()
                intent.putExtra(POINT_TYPE, model)
                activity.startActivity(intent, options)
            } else {
                activity.startActivity<SearchDestinationActivity>(POINT_TYPE to model)
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_search_destination
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
        initEvent()
        setupTransition()
        initQueryAdapter()
    }

    private fun initData() {
        model = intent.getIntExtra(POINT_TYPE, 1)
        getDataForDb()
    }

    private fun setupTransition() {
        /**
         * 监听转场动画是否结束，结束后，弹出输入法
         */
        window.enterTransition.addListener(object : TransitionUtils.TransitionListenerAdapter() {
            // The listener removes itself, so the focus and keyboard request runs only once, after
            // the first enter animation.
            override fun onTransitionEnd(transition: Transition) {
                searchView.requestFocus()
                showSoftKeyboard(searchView.searchContent)
                window.enterTransition.removeListener(this)
            }
        })
    }

    private fun initEvent() {

        searchView.setOnQueryTextListener(object : MySearchView.QueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                //文字发生改变时，启动查询
                searchNoTitle = true
                // Any non-empty text searches. Emptying the box brings the history list back and
                // drops the spinner.
                if ((newText != null) && newText.isNotEmpty()) {
                    searchNoTitle = false
                    doSearchQuery(newText.toString())
                } else {
                    clearResults()
                }
                return false
            }

            // Submitting leaves searchNoTitle as set by the last text change and runs the same
            // search again.
            override fun onQueryTextSubmit(query: String?): Boolean {
                //文字提交时，启动查询
                if ((query != null) && query.isNotEmpty()) {
                    doSearchQuery(query)
                }
                return false
            }

        })


        iconBack.onClick {
            // finishAfterTransition plays the shared-element animation in reverse on the way out.
            if (AndroidVersion.hasLollipop()) {
                finishAfterTransition()
            } else {
                finish()
            }
        }

        tvRouteLine.onClick {
            AMapChoicePointActivity.actionStart(this@SearchDestinationActivity, model)
        }

        // The subscription is registered with this activity, so Bus.unregister in onDestroy ends
        // it. A point picked on the map is stored with the current time, which lets it appear
        // among recent places next time.
        Bus.bus.ofType(ChoicePointEvent::class.java).subscribe {
            val poiItem = it.poiItem
            val id = poiItem.poiId
            val title = poiItem.title
            val detailAddress = poiItem.snippet
            val lat = poiItem.latLonPoint.latitude.toString()
            val lng = poiItem.latLonPoint.longitude.toString()
            val curTime = DateUtils.curTime
            val dbQueryAddressBean =
                DBQueryAddressBean(id, title, detailAddress, lat, lng, curTime)
            QueryAddressDao.getInstance().saveOrUpdate(dbQueryAddressBean)
            Bus.send(QueryPlaceEvent(model, dbQueryAddressBean))
            finish()
        }.registerInBus(this)
    }

    private fun getDataForDb() {
        // Cleared first so that reloading does not duplicate entries. Only three stored places are
        // asked for.
        mData.clear()
        QueryAddressDao.getInstance().findAllByLimit(3) {
            mData.addAll(it)
            historyAdapter.setData(mData)
        }
    }

    /**
     * 开始进行poi搜索
     */
    private fun doSearchQuery(keywords: String) {
        // The empty second argument leaves the POI type open, and the search is limited to the
        // city the app reports as current.
        val query = PoiSearch.Query(keywords, "", RenmeVikApp.getInstance().getCurrentCity())
        // 设置每页最多返回多少条poiItem
        query.pageSize = 10
        // 设置查第一页
        query.pageNum = 1

        // One PoiSearch is kept and only its query is swapped, so the listener is attached just
        // once.
        if (poiSearch == null) {
            poiSearch = PoiSearch(this, query)
            poiSearch?.setOnPoiSearchListener(this)
        } else {
            poiSearch?.query = query
        }

        poiSearch?.searchPOIAsyn()

        //显示搜索时的loading和隐藏搜索结果
        if (searchResultLayout.visibility == View.INVISIBLE) {
            loading()
            resetResult()
        }
    }

    /**
     * 重置搜索结果
     */
    private fun resetResult() {
        searchResultLayout.visibility = View.INVISIBLE
        historyLayout.visibility = View.INVISIBLE
    }

    /**
     * 清除搜索结果
     */
    private fun clearResults() {
        searchResultLayout.visibility = View.INVISIBLE
        historyLayout.visibility = View.VISIBLE
        hideLoading()
    }

    /**
     * 显示搜索结果
     */
    private fun showPoiLayout() {
        searchResultLayout.visibility = View.VISIBLE
        historyLayout.visibility = View.INVISIBLE
    }

    /**
     * 显示loading
     */
    private fun loading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * 隐藏loading
     */
    private fun hideLoading() {
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * POI信息查询回调方法
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        poiItems.clear()
        // The spinner is hidden before the searchNoTitle check, so it also goes away when a result
        // is thrown away.
        hideLoading()
        if (searchNoTitle) {
            return
        }
        // On an error code or a null result, poiItems stays empty and an empty result list is
        // shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null) {
                val pois = result.pois
                poiItems.addAll(pois)
            }
        }

        showPoiLayout()
        queryResult.setData(poiItems)
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {}

    private fun initQueryAdapter() {
        historyAdapter = SearchHistoryAdapter(this)
        mHistoryRecycle.layoutManager = LinearLayoutManager(this)
        mHistoryRecycle.adapter = historyAdapter


        queryResult = QueryResultAdapter(this)
        mQueryRecycle.layoutManager = LinearLayoutManager(this)
        mQueryRecycle.adapter = queryResult
        // A tapped search result is stored and then turned into a bean the same way as a map pick,
        // with the current time.
        queryResult.setOnItemClickListener { item, _ ->
            QueryAddressDao.getInstance().save(item)
            val id = item.poiId
            val title = item.title
            val detailAddress = item.snippet
            val lat = item.latLonPoint.latitude.toString()
            val lng = item.latLonPoint.longitude.toString()
            val curTime = DateUtils.curTime
            val dbQueryAddressBean =
                DBQueryAddressBean(id, title, detailAddress, lat, lng, curTime)
            Bus.send(QueryPlaceEvent(model, dbQueryAddressBean))
            finish()
        }

        // A tapped history entry is stored again through saveOrUpdate and sent as it is.
        historyAdapter.setOnItemClickListener { item, _ ->
            QueryAddressDao.getInstance().saveOrUpdate(item)
            Bus.send(QueryPlaceEvent(model, item))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference lets the PoiSearch go. Bus.unregister ends the bus subscription
        // made in initEvent.
        if (poiSearch != null) {
            poiSearch = null
        }
        Bus.unregister(this)
    }
}
