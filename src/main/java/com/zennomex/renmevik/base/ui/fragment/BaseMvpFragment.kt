/*
 * Builds a Dagger ActivityComponent in onCreate, then lets the subclass inject mPresenter through
 * initInjectComponent. The component must exist before initInjectComponent runs, and mPresenter is
 * lateinit, so reading it before injection throws. BaseView callbacks map to the inherited loading
 * dialog and to short toasts.
 */
package com.zennomex.renmevik.base.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.base.injection.component.DaggerActivityComponent
import com.zennomex.renmevik.base.injection.module.ActivityModule
import com.zennomex.renmevik.base.injection.module.LifecycleProviderModule
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.presenter.view.BaseView

import javax.inject.Inject

/**
 * MVP封装：通过注入获得 Presenter 对象
 */
abstract class BaseMvpFragment<T : BasePresenter<*>> : BaseFragment(), BaseView {
    /**
     * 获取 ActivityComponent  注入器  上层的  Component 派生出来的
     */
    lateinit var activityComponent: ActivityComponent

    /**
     * 支持注解 @Inject
     */
    @Inject
    lateinit var mPresenter: T


    /**
     * activity is attached by onCreate, so the cast to Activity in initActivityInjection has a
     * host to use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initActivityInjection()   // 初始化注入器

        // Runs after activityComponent is built so the subclass can use it to inject mPresenter.
        initInjectComponent()

    }

    /**
     * 构建 ActivityComponent，依赖 AppComponent、ActivityModule 和 LifecycleProviderModule
     */
    private fun initActivityInjection() {

        //  拿到 Activity 注入器
        activityComponent = DaggerActivityComponent
                .builder()
                .appComponent((BaseApplication.mContext as BaseApplication).appComponent)
                .activityModule(ActivityModule(activity as Activity))
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()

    }



    abstract fun initInjectComponent()


    /**
     * Uses the lazily created loading dialog from BaseFragment.
     */
    override fun showLoading() {
        showSubmitDialog()
    }

    override fun hideLoading() {
        closeSubmitDialog()
    }

    override fun showError(msg: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showNetworkError() {
        val showTxt = this.resources.getString(R.string.no_network_view_hint)
        Toast.makeText(requireActivity(), showTxt, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a fixed Chinese message saying the login has expired.
     */
    override fun showLogin() {
        Toast.makeText(requireActivity(), "登录过期，需重新登录！", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading dialog again on destroy; if it was never created, the call does
        // nothing.
        hideLoading()
    }

}
