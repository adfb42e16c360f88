/*
 * Holds the view a presenter reports to, plus an injected lifecycle provider and context; results
 * reach the screen only between attachView (or setMView) and detachView, since mView is read
 * through a null-safe call.
 */
package com.zennomex.renmevik.base.presenter

import android.content.Context

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.base.utils.NetWorkUtils
import com.trello.rxlifecycle2.LifecycleProvider

import javax.inject.Inject

/**
 * Presenter 基类
 */
open class BasePresenter<T : BaseView> {

    @JvmField
    var mView: T? = null

    fun setMView(view: T?) {
        mView = view
    }

    @Inject
    @get:JvmName("lifecycleProviderValue")
    lateinit var lifecycleProvider: LifecycleProvider<*>

    fun getLifecycleProvider(): LifecycleProvider<*> = lifecycleProvider

    @Inject
    lateinit var context: Context

    /**
     * 绑定View
     */
    fun attachView(view: T) {
        mView = view
    }

    /**
     * 解除View绑定
     */
    fun detachView() {
        mView = null
    }

    fun checkNetWork():Boolean{
        // Reads the injected context, so injection must be done first; with no network it warns
        // any attached view and returns false so callers skip the request.
        if (!NetWorkUtils.getInstance().isNetworkAvailable(context)) {
            mView?.showNetworkError()

            return false
        }
        return true;
    }
}
