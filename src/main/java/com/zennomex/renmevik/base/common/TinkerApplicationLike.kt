/*
 * Holds the app startup logic that Tinker runs for SampleApplication. When the base context
 * attaches, it installs MultiDex and then sets up Tinker through TinkerManager. Later, onCreate
 * stores this instance in the companion object. Reading tinkerApplicationLike before onCreate hits
 * an uninitialised lateinit.
 */
package com.zennomex.renmevik.base.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.support.multidex.MultiDex
import com.zennomex.renmevik.base.injection.component.AppComponent
import com.zennomex.renmevik.base.tinker.Log.MyLogImp
import com.zennomex.renmevik.base.tinker.utils.TinkerManager
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller

class TinkerApplicationLike : DefaultApplicationLike {

    constructor(application: Application,tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean,applicationStartElapsedTime: Long,applicationStartMillisTime: Long,tinkerResultIntent: Intent) : super(application, tinkerFlags, tinkerLoadVerifyFlag,applicationStartElapsedTime,applicationStartMillisTime,tinkerResultIntent) {

    }

    companion object {
        lateinit var tinkerApplicationLike: TinkerApplicationLike
    }

    /**
     * Registers lifecycle callbacks on the real Application, since this class is not an
     * Application itself.
     */
    fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        tinkerApplicationLike = this
        initInjection()

    }

    private lateinit var mTinker: Tinker
    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        // Tinker setup runs here, before onCreate, so patches are in place before the rest of
        // startup.
        initTinker(base)

    }

    /**
     * Tinker和分包初始化
     */
    private fun initTinker(base: Context) {
        // MultiDex is installed first so that classes in secondary dex files can load before any
        // Tinker code runs.
        MultiDex.install(base)
        /**Tinker**/
        TinkerManager.setApplicationLike(this)
        /**快速崩溃 保护模式**/
        TinkerManager.initFastCrashProtect()
        /**设置成已经安装**/
        TinkerManager.setInstalled(true)
        /**设置自定义Log打印**/
        TinkerInstaller.setLogIml(MyLogImp())
        /**初始化Tinker**/
        TinkerManager.installTinker(this)
        /**获取到Tinker对象**/
        mTinker = Tinker.with(application)
    }

    private fun initInjection(){
    }


}
