/*
 * Base activity for a paged list with pull-to-refresh that switches between the list, a loading
 * layout, an error layout and an empty layout. onCreate runs initView and then setupRecyclerView.
 * initView wires the refresh and load-more callbacks, registers the four switchable views and,
 * after a short delay, shows the loading layout and calls onRefreshListener for the first request.
 * Subclasses request data in onRefreshListener or onLoadingListener and report back through
 * showSuccess or showError. showSuccess advances page, and a pull to refresh resets it to
 * DEFALULT_FIRST_PAGE.
 */
package com.zennomex.renmevik.base.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.event.NetworkChangeEvent
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.widgets.BaseSmartRefreshLayout
import javax.inject.Inject

abstract class BaseRecyclerActivity<T : BasePresenter<*>> : BaseMvpActivity<T>() {


    lateinit var refreshLayout: BaseSmartRefreshLayout    //下拉刷新布局

    lateinit var recyclerView: RecyclerView

    lateinit var loadingViewStub: ViewStub   //加载数据布局

    lateinit var errorViewStub: ViewStub    //加载错误布局

    lateinit var emptyViewStub: ViewStub    //加载空列表布局

    @Inject
    lateinit var entity: NetworkChangeEvent

    /**
     * The page that the first request and every pull to refresh ask for.
     */
    protected val DEFALULT_FIRST_PAGE = 1//设为1.表示第一页

    /**
     * The next page to request: after page 1 loads, showSuccess raises it to 2, so the next
     * load-more asks for page 2.
     */
    @JvmField var page = 1//当前记录合起来是第一页 //为了方便我们加1 然后去请求，这样就可以一直 +1 ，然后去请求第2页了

    /**
     * A response shorter than this marks the end of the data; for example, 7 items with pageSize
     * 10 stops load-more.
     */
    @JvmField protected var pageSize = 10//每页有10个

    fun getPage(): Int = page
    fun setPage(page: Int) { this.page = page }
    protected fun getPageSize(): Int = pageSize

    /**
     * The four views that showView switches between, filled in initView.
     */
    private val convertView: MutableList<View> = ArrayList()

    /**
     * The view last passed to showView; the refresh helpers compare against it to skip a switch
     * that is already in place.
     */
    private var shownView: View? = null

    /**
     * 获取列表长度
     */
    abstract fun dataSetSize(): Int


    /**
     * setupRecyclerView runs after initView, so recyclerView and refreshLayout are already
     * assigned when subclasses configure them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setupRecyclerView()
    }


    fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        refreshLayout.setOnRefreshListener {
            // The page is reset before the callback, so a pull to refresh always requests the
            // first page again.
            page = DEFALULT_FIRST_PAGE
            onRefreshListener()
        }
        refreshLayout.setOnLoadMoreListener { onLoadingListener() }
        loadingViewStub = findViewById(R.id.loadingViewStub)
        errorViewStub = findViewById(R.id.errorViewStub)
        emptyViewStub = findViewById(R.id.emptyViewStub)
        convertView.add(refreshLayout)
        convertView.add(loadingViewStub)
        convertView.add(errorViewStub)
        convertView.add(emptyViewStub)
        // The stub is replaced by its layout when first shown, so the tap goes on the inflated view.
        errorViewStub.setOnInflateListener { _, inflated ->
            inflated.onClick {
                refreshLoading()
                onRefreshListener()
            }
        }
        // The first load is posted through the app handler 300 ms after creation and shows the
        // loading layout before the request starts.
        RenmeVikApp.mHandler.postDelayed({
            refreshLoading()
            onRefreshListener()
        }, 300)

    }

    /**
     * 请求列表数据
     */
    abstract fun onRefreshListener()

    /**
     * 加载更多数据
     */
    abstract fun onLoadingListener()

    /**
     * 初始化列表
     */
    abstract fun setupRecyclerView()


    fun refreshFailed(){
        //TODO 处理一些刷新失败后的UI刷新

    }

    override fun showError(msg: String) {
        // With an empty list the retryable error layout replaces everything; with items already
        // shown the list stays and the base class shows the message.
        refreshLayout.refreshSuccess(page, false)
        if (dataSetSize() == 0) {
            refreshError()
        } else {
            super.showError(msg)
        }
    }

    override fun showLoading() {
        dialogUtils.showLoading()
    }

    override fun showNetworkError() {
        super.showNetworkError()
        refreshLayout.refreshSuccess(page, false)
    }

    /**
     * RecyclerView 滚动到顶部
     */
    fun scrollToTop() {
        if (recyclerView.adapter?.itemCount != 0) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * 请求数据成功后刷新
     */
    fun showSuccess(data: List<*>) {
        refreshLayout.refreshSuccess(page, true)
        // An empty or short page turns off further load-more.
        if (data.isEmpty() || data.size < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The layout choice reads dataSetSize, so the subclass must have put the new items into
        // its list before calling this.
        if (dataSetSize() == 0) {
            refreshEmpty()
        } else {
            refreshContent()
        }
        // page goes up after every successful response, even one that returned no items.
        page++
    }

    /**
     * 加载中状态
     */
    private fun refreshLoading() {
        if (shownView != loadingViewStub) {
            showView(loadingViewStub)
        }
    }

    /**
     * 显示重新加载布局
     */
    private fun refreshError() {
        if (shownView != errorViewStub) {
            showView(errorViewStub)
        }
    }

    /**
     * 空数据
     */
    private fun refreshEmpty() {
        if (shownView != emptyViewStub) {
            showView(emptyViewStub)
        }
    }

    /**
     * 切换至显示内容布局
     */
    fun refreshContent() {
        // The switch to the list is delayed 200 ms and, unlike the other helpers, does not check
        // shownView.
        RenmeVikApp.mHandler.postDelayed({ showView(refreshLayout) }, 200)
    }

    /**
     * 替换布局
     */
    private fun showView(view: View) {
        shownView = view
        // Setting a ViewStub to VISIBLE inflates it, and the stub passes later visibility changes
        // on to the inflated layout, so the same stub reference keeps working.
        for (views in convertView) {
            if (views == view) {
                views.visibility = View.VISIBLE
            } else {
                views.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }


}
