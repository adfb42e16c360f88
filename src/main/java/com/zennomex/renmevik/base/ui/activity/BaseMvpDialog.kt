/*
 * Gives a BaseDialog fragment the same injection and BaseView wiring as BaseMvpActivity. onCreate
 * builds dialogComponent from the host activity, with this fragment as lifecycle provider, and
 * then calls initInjectComponent. The loading dialog exists only between onViewCreated and
 * onDestroyView, so showLoading and hideLoading do nothing outside that window. Errors, network
 * problems and login expiry are all reported as toasts through myToast.
 */
package com.zennomex.renmevik.base.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.base.injection.component.DaggerActivityComponent
import com.zennomex.renmevik.base.injection.module.ActivityModule
import com.zennomex.renmevik.base.injection.module.LifecycleProviderModule
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.base.ui.fragment.BaseDialog
import com.zennomex.renmevik.base.widgets.ProgressLoading

import javax.inject.Inject

/**
 * dialog 基类
 */
abstract class BaseMvpDialog<T : BasePresenter<*>> : BaseDialog(), BaseView {

    lateinit var dialogComponent: ActivityComponent

    /**
     * Nullable because it is created in onViewCreated and cleared in onDestroyView.
     */
    private var dialogUtils: ProgressLoading? = null

    @Inject
    lateinit var mPresenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityInjection()
        initInjectComponent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null check keeps one instance per view. Since onDestroyView clears it, a recreated
        // view gets a fresh one, and none is made while detached from an activity.
        if (dialogUtils == null && activity != null) {
            dialogUtils =
                ProgressLoading(activity!!)
        }
    }

    /**
     * 初始化注入器
     */
    private fun initActivityInjection() {
        // Needs the host activity already during onCreate; the cast throws if activity is null.
        dialogComponent = DaggerActivityComponent.builder()
            .appComponent((BaseApplication.mContext as BaseApplication).appComponent)
            .activityModule(ActivityModule(activity as Activity))
            .lifecycleProviderModule(LifecycleProviderModule(this))
            .build()
    }

    override fun showLoading() {
        showSubmitDialog()
    }

    override fun hideLoading() {
        closeSubmitDialog()
    }

    override fun showNetworkError() {
        myToast(resources.getString(R.string.no_network_view_hint))
    }

    /**
     * 显示进度框
     */
    private fun showSubmitDialog() {
        dialogUtils?.showLoading()
    }

    /**
     * 关闭进度框
     */
    private fun closeSubmitDialog() {
        dialogUtils?.hideLoading()
    }

    override fun showError(msg: String) {
        // Empty messages are dropped without a toast.
        if (msg.isNotEmpty()) {
            myToast(msg)
        }
    }

    override fun showLogin() {
        // Only shows a toast; unlike BaseMvpActivity, it neither clears the stored token nor
        // navigates to login.
        myToast("登录过期，需重新登录！")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogUtils = null
    }

    /**
     * 注入
     */
    abstract fun initInjectComponent()
}
