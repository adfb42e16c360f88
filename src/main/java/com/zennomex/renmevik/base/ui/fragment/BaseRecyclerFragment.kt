/*
 * Runs a paged list screen with pull-to-refresh and load-more, switching between the list, a
 * loading view, an error view and an empty view. onCreateView marks the layout as prepared with a
 * first load pending. onViewCreated finds the views, lets the subclass set up its adapter, then
 * calls lazyLoad, which fetches the first page only once the fragment is both prepared and
 * visible. Subclasses fetch data in onRefreshListener and onLoadingListener and report back
 * through showSuccess or showError, which move page on and pick the view to show.
 */
package com.zennomex.renmevik.base.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.event.NetworkChangeEvent
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.widgets.BaseSmartRefreshLayout
import javax.inject.Inject

abstract class BaseRecyclerFragment<T : BasePresenter<*>> : BaseMvpFragment<T>() {
    lateinit var refreshLayout: BaseSmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyViewStub: ViewStub
    lateinit var errorViewStub: ViewStub
    lateinit var loadingViewStub: ViewStub
    /**
     * Read only in initView, so it must be set before onViewCreated; changing it later leaves the
     * existing layout manager in place.
     */
    @JvmField var isGridLayoutManager: Boolean = false
    fun setGridLayoutManager(grid: Boolean) { isGridLayoutManager = grid }

    /**
     * 是否第一次加载
     */
    private var isFirstLoad = false
    /**
     * 布局是否准备
     */
    private var isPrepared = false
    /**
     * 是否视图可见
     */
    private var isFragmentVisible = false
    /**
     * 是否要强制加载
     */
    private var forceLoad = false
    /**
     * 默认第一页页码
     */
    protected val DEFALULT_FIRST_PAGE = 1
    /**
     * Holds the next page to request: it goes back to 1 on every refresh and grows by one after
     * each successful result, so after one page of 10 items it is 2.
     */
    var page = DEFALULT_FIRST_PAGE
    protected var pageSize: Int = 10

    /**
     * Holds the four views that showView switches between; initView clears it first so a recreated
     * view hierarchy does not keep stale entries.
     */
    private val convertView: MutableList<View> = mutableListOf()

    /**
     * Stays null until the first showView call, so the first loading, error or empty request
     * always applies.
     */
    private var shownView: View? = null

    @Inject
    lateinit var entity: NetworkChangeEvent


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupRecyclerView()
        lazyLoad()
    }

    abstract fun setupRecyclerView()

    abstract fun onRefreshListener()
    abstract fun onLoadingListener()
    /**
     * The flags are set before the view exists so that the lazyLoad call in onViewCreated can
     * start the first load; a recreated view loads again because isFirstLoad is set back to true.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFirstLoad = true
        isPrepared = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun initView() {
        // The layout must contain all of these ids, otherwise the cast fails and throws.
        recyclerView = this@BaseRecyclerFragment.view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        refreshLayout = this@BaseRecyclerFragment.view?.findViewById<View>(R.id.refreshLayout) as BaseSmartRefreshLayout
        when {
            isGridLayoutManager -> {
                recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            }
            else -> {
                recyclerView.layoutManager = LinearLayoutManager(context)
            }
        }

        refreshLayout.setOnRefreshListener {
            // Resets the page before the subclass fetches, so a pull-to-refresh always asks for
            // the first page.
            page = DEFALULT_FIRST_PAGE
            onRefreshListener()
        }
        refreshLayout.setOnLoadMoreListener {
            // Leaves page unchanged, because showSuccess has already advanced it to the next page.
            onLoadingListener()
        }
        loadingViewStub = this@BaseRecyclerFragment.view?.findViewById<View>(R.id.loadingViewStub) as ViewStub
        errorViewStub = this@BaseRecyclerFragment.view?.findViewById<View>(R.id.errorViewStub) as ViewStub
        emptyViewStub = this@BaseRecyclerFragment.view?.findViewById<View>(R.id.emptyViewStub) as ViewStub
        convertView.clear()
        convertView.add(refreshLayout)
        convertView.add(loadingViewStub)
        convertView.add(errorViewStub)
        convertView.add(emptyViewStub)
        // Shows the loading view first, so the error view disappears before the reload starts.
        // The stub is replaced by its layout when first shown, so the tap goes on the inflated view.
        errorViewStub.setOnInflateListener { _, inflated ->
            inflated.onClick {
                refreshLoading()
                onRefreshListener()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisible()
        } else {
            onInvisible()
        }
    }


    /**
     * This can be called before the view exists; lazyLoad then does nothing because isPrepared is
     * false, and onViewCreated tries again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    private fun onVisible() {
        isFragmentVisible = true
        lazyLoad()
    }

    private fun lazyLoad() {
        if (isPrepared() && isFragmentVisible) {//是否已经准备好了，是否可见。
            // After the first load, becoming visible again does not reload unless forceLoad is
            // set.
            if (!forceLoad && !isFirstLoad) {
                return
            }
            forceLoad = false
            isFirstLoad = false
            page = DEFALULT_FIRST_PAGE
            refreshLoading()
            this.onRefreshListener()
        }
    }

    private fun isPrepared(): Boolean = isPrepared
    private fun onInvisible() {
        isFragmentVisible = false
    }

    abstract fun dataSetSize(): Int

    fun refreshFailed() {
    }

    override fun showError(msg: String) {
        // If nothing is loaded yet, the full error view replaces the list; if items are already
        // shown, they stay and the base class reports the message instead.
        this.refreshLayout.refreshSuccess(page, false)
        if (dataSetSize() == 0) {
            this.refreshError()
        } else {
            super.showError(msg)
        }
    }

    override fun showNetworkError() {
        super.showNetworkError()
        this.refreshLayout.refreshSuccess(page, false)
    }

    fun scrollToTop() {
        // Scrolls when there is no adapter yet or the adapter has at least one item.
        if (recyclerView.adapter == null || recyclerView.adapter!!.itemCount != 0) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    fun showSuccess(data: MutableList<*>) {
        refreshContent()
        this.refreshLayout.refreshSuccess(page, true)
        // A page shorter than pageSize, such as 7 of 10, ends load-more; if page 1 returns 0 items
        // and dataSetSize is 0, the empty view is shown.
        if (data.isEmpty() || data.size < pageSize) {
            this.refreshLayout.finishLoadMoreWithNoMoreData()
            if (this.dataSetSize() == 0) {
                this.refreshEmpty()
            }
        }
        // This runs even on the last, short page, so page always points past the latest result.
        page++
    }


    fun refreshLoading() {
        // Skipping the view already shown avoids hiding and showing it again; an inflated stub keeps
        // reporting VISIBLE, so its own visibility cannot tell.
        if (shownView != loadingViewStub) {
            this.showView(this.loadingViewStub)
        }
    }

    private fun refreshError() {
        if (shownView != errorViewStub) {
            this.showView(this.errorViewStub)
        }
    }

    private fun refreshEmpty() {
        if (shownView != emptyViewStub) {
            this.showView(this.emptyViewStub)
        }
    }

    /**
     * Unlike the other switches, this does not check shownView and always applies the visibility
     * change.
     */
    fun refreshContent() {
        this.showView(this.refreshLayout)
    }

    private fun showView(view: View) {
        shownView = view
        convertView.forEach {
            when (it) {
                view -> it.visibility = View.VISIBLE
                else -> it.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the flag cleared, visibility changes after the view is destroyed do not start a
        // load on views that no longer exist.
        isPrepared = false
    }
}
