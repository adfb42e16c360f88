/*
 * Extends BaseActivity with Dagger injection and the BaseView callbacks used by presenters.
 * onCreate first runs the BaseActivity setup, including setupViews, then builds activityComponent,
 * then calls the subclass's initInjectComponent. As a result, setupViews and initToolBar run
 * before activityComponent and mPresenter are set, and reading either there throws
 * UninitializedPropertyAccessException. Loading, error and network callbacks go to the inherited
 * dialog and toast helpers.
 */
package com.zennomex.renmevik.base.ui.activity

import android.content.DialogInterface
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.base.injection.component.DaggerActivityComponent
import com.zennomex.renmevik.base.injection.module.ActivityModule
import com.zennomex.renmevik.base.injection.module.LifecycleProviderModule
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.widgets.DialogUtils

import javax.inject.Inject

abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getActivityComponent below, which returns the same value.
     */
    @get:JvmName("activityComponentValue")
    lateinit var activityComponent: ActivityComponent
    fun getActivityComponent(): ActivityComponent = activityComponent

    @Inject
    lateinit var mPresenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initActivityInjection()

        initInjectComponent()
    }

    /**
     * 初始化注入器
     */
    private fun initActivityInjection() {
        // Casts the application context to BaseApplication to reach appComponent, so the app must
        // use that class. The activity serves as both module context and lifecycle provider.
        activityComponent = DaggerActivityComponent.builder()
            .appComponent((BaseApplication.mContext as BaseApplication).appComponent)
            .activityModule(ActivityModule(this))
            .lifecycleProviderModule(LifecycleProviderModule(this))
            .build()
    }

    override fun showLoading() {
        showSubmitDialog()
    }

    override fun hideLoading() {
        closeSubmitDialog()
    }

    override fun showError(msg: String) {
        myToast(msg)
    }

    override fun showNetworkError() {
        myToast(resources.getString(R.string.no_network_view_hint))
    }

    override fun showLogin() {
        // The stored token is blanked before the dialog appears; clicking the dialog navigates to
        // the login route through ARouter.
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_token", "")
        DialogUtils.getInstance().showDialog(this, getStringExt(this@BaseMvpActivity, R.string.login_token_fail),
            DialogInterface.OnClickListener { dialogInterface, i -> ARouter.getInstance().build("/user/LoginActivity").navigation() })
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 注入
     */
    abstract fun initInjectComponent()
}
