/*
 * Start screen that branches on a stored first-launch flag, which defaults to true. On a first
 * launch, a consent dialog shows after 500 ms. Accepting it opens the welcome guide, and declining
 * closes the screen. On later launches, Config is set up at once and the home screen opens after
 * 200 ms. Both onward paths mark the AMap privacy notice as shown and agreed before leaving.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import com.amap.api.location.AMapLocationClient
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.logDebug
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.passenger.R
import com.renmevik.parking.weight.dialog.ReminderPersonDialog
import com.gyf.barlibrary.ImmersionBar
import org.jetbrains.anko.startActivity

class StartupActivity : BaseActivity(), ReminderPersonDialog.OnButtonClickListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_start_up
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFirst = AppPrefsUtils.getAppPrefsUtils().getBoolean(
            "sp_passenger__first_startup",
            true
        )
        val token = AppPrefsUtils.getAppPrefsUtils().getString(
            "passenger_token"
        )

        if (isFirst) {
            // The 500 ms post is a lambda, not runnable, so onDestroy does not cancel it.
            RenmeVikApp.mHandler.postDelayed({
                ReminderPersonDialog.with(this)
                    .setListener(this)
                    .show()
            }, 500)
        }else {
            initView()
        }
    }

    /**
     * Config.init runs right away, before the delayed runnable opens the home screen.
     */
    private fun initView() {
        //延迟启动HomeMainActivity
        RenmeVikApp.mHandler.postDelayed(runnable, 200)
        //init sdk
        Config.init(application)

    }

    /**
     * 返回主界面
     */
     private val runnable = Runnable {
         startMainActivity()
         logDebug(this@StartupActivity, "kaishi")
    }

    private fun startMainActivity() {
        // The AMap location privacy state is set to shown and agreed before the home screen opens.
        AMapLocationClient.updatePrivacyShow(this,true,true)
        AMapLocationClient.updatePrivacyAgree(this,true)
        startActivity<HomeMainActivity>()
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // KEYCODE_UNKNOWN is swallowed. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Leaving within the 200 ms cancels the pending jump to the home screen.
        RenmeVikApp.mHandler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * Accepting in the first-start dialog records privacy consent, sets up the SDKs as a later
     * start does, and opens the welcome guide instead of the home screen.
     */
    override fun rightClick() {
        AMapLocationClient.updatePrivacyShow(this,true,true)
        AMapLocationClient.updatePrivacyAgree(this,true)
        Config.init(application)
        startActivity<WelcomeGuideActivity>()
        finish()
    }

    /**
     * Declining closes the screen without setting the privacy flags or Config.
     */
    override fun cancelClick() {
        finish()
    }

}
