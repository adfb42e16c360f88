/*
 * A lazily created singleton that decides whether to open the upgrade screen when the presenter
 * reports upgrade info. init must run first: it builds the Dagger component, injects the presenter
 * and registers this object as the presenter's view. Activities register through addActivity.
 * upgrade compares the version codes and applies the network rule. It then launches
 * UpgradeActivity only when a registered activity is the current one.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.zennomex.renmevik.base.common.AppManager
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.BaseApplication.Companion.mContext
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.utils.NetWorkUtils
import com.zennomex.renmevik.tingche.subjoin.injection.component.DaggerSubjoinComponent
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean
import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.UpgradePresenter
import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.view.UpgradeView
import com.zennomex.renmevik.tingche.subjoin.upgrade.ui.activity.UpgradeActivity

import java.lang.ref.WeakReference

import javax.inject.Inject

class UpgradeInfo private constructor() : UpgradeView {
    @Inject
    lateinit var mPresenter: UpgradePresenter

    /**
     * Weak references let registered activities be garbage collected. Entries are never removed
     * here; cleared ones are skipped in upgrade.
     */
    private val showActivityList = arrayListOf<WeakReference<Activity>>()

    companion object {
        val instance: UpgradeInfo by lazy { UpgradeInfo() }
    }

    fun init() = apply {
        initComponent()
        initData()
    }


    fun addActivity(activity: Activity) {
        val activityWR = WeakReference<Activity>(activity)
        showActivityList.add(activityWR)
    }

    /**
     * 注入依赖
     */
    private fun initComponent() {
        // Requires mContext to be a BaseApplication, or the cast throws.
        DaggerSubjoinComponent
                .builder()
                .appComponent((mContext as BaseApplication).appComponent)
                .build()
                .inject(this)

        // Until this runs, the presenter has no view to call upgrade on.
        mPresenter.setMView(this)
    }


    override fun upgrade(msg: UpgradeBean) {
        //判断升级版本
        val info = RenmeVikApp.instance.versionCode
        if (!TextUtils.isEmpty(info)) {
            // parseInt throws if the stored version string is not numeric.
            val versionCode = Integer.parseInt(info)
            // A null server code counts as 0. For example, a local 5 against a server 6 proceeds,
            // while a server 5 or lower stops here.
            if (versionCode < (msg.code ?: 0)) {
                //发现新版本
                val netWorkType = NetWorkUtils.instance.getNetworkState(mContext)
                // upNetwork 2 continues only when the network state is 1, and 3 only when it is
                // not 1. Any other value skips this filter.
                if (msg.upNetwork == 2 && netWorkType != 1) {
                    return
                } else if (msg.upNetwork == 3 && netWorkType == 1) {
                    return
                }

                // Only the first registered activity that is the current activity triggers a
                // launch; the return stops the loop there.
                showActivityList.forEach {
                    if (it.get() != null) {
                        if (AppManager.instance.currentActivity() == it.get()) {
                            //打开升级页面
                            val upgrade = Intent(mContext, UpgradeActivity::class.java)
                            // NEW_TASK is needed because the intent is started from the
                            // application context rather than from an activity.
                            upgrade.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            upgrade.putExtra("upgrade", msg)
                            mContext.startActivity(upgrade)
                            return
                        }
                    }
                }
            }
        }
    }


    private fun initData() = apply {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun showNetworkError() {
    }

    override fun showLogin() {
    }
}
