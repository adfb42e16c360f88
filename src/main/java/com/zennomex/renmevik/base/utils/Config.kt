/*
 * Performs app startup from an Application: installs MultiDex, registers the foreground tracker,
 * starts push, database, crash reporting and map location, then builds the cache directory tree
 * whose paths the rest of the app reads from these fields. Path fields stay null, empty or
 * uninitialized until init runs, so init must come before any use of them. The object also
 * switches resource language and reads the version name and device ID.
 */
package com.zennomex.renmevik.base.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.LocaleList
import android.support.multidex.MultiDex
import android.telephony.TelephonyManager
import android.util.Log

import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.InitializeService
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport

import java.io.File
import java.util.Locale

import org.litepal.LitePal

object Config{
    /**
     * lateinit: reading before init throws UninitializedPropertyAccessException.
     */
    lateinit var PATH_SYSTEM_CACHE:String   //系统缓存路径
    var PATH_USER_SAVE_IMAGE:String? = null  //拍摄的图片在sd卡中存储目录
    var PATH_CACHE_IMAGES:String? = null //上传图片之前压后的图片在缓存中存储
    lateinit var PATH_IMAGE_TEMP_PATH:String //裁剪后图片存储路径
    var PATH_CACHE_ICON:String? = null //上传头像存储的目录
    var PATH_DOWN_FILE:String? = null  //文件下载存放
    var PATH_OBJ_SAVA_CACHE:String? = null  //图片上传路径
    var PATH_TARGET:String? = null  //已取消操作的代码路径
    var PATH_DOWN_APK:String? = null    //下载安装包
    var PATH_MAP:String? = null    //缓存地图
    var PATH_USER_ADVERT_IMAGE = ""

    var LANGUAGE="zh"

    var APP_VERSION:String?=null

    var PHONE_ANDROIDID:String?=null

    var LOG_LEVEL:Int = 0

    fun init(context: Application){
        // MultiDex is installed first so later SDK classes in secondary dex files can load.
        MultiDex.install(context)

        AppLifeMonitor.register(context)

        PushManager.getInstance().initialize(context)
        PushManager.getInstance().setDebugLogger(context) { s -> logPushMessage(s) }
        LitePal.initialize(context)
        InitializeService.start(context)

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
        BaseApplication.initMapLocation()

        APP_VERSION = getVersion(context)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // The cache root sits under the external cache dir when storage is mounted, else under
            // the internal cache, both ending in /system/spark.
            PATH_SYSTEM_CACHE = context.externalCacheDir!!.path+"/system/spark"
        } else {
            PATH_SYSTEM_CACHE = context.cacheDir.path+"/system/spark"
        }

        /**
         * 图片文件夹
         */
        //拍摄的图片存储目录
        PATH_USER_SAVE_IMAGE = Environment.getExternalStorageDirectory().absolutePath +
                "/spark/images"
        // The mkdirs result is ignored, and an existing directory is fine; this image directory is
        // on external storage whatever the mount check chose.
        File(Config.PATH_USER_SAVE_IMAGE).mkdirs()

        //裁剪后图片存储路径
        PATH_IMAGE_TEMP_PATH=PATH_SYSTEM_CACHE+"/imageTemp/"
        File(PATH_IMAGE_TEMP_PATH).mkdirs()

        //上传图片之前压后的图片临时存储目录
        PATH_CACHE_IMAGES=PATH_SYSTEM_CACHE+"/images/"
        File(PATH_CACHE_IMAGES).mkdirs()

        //用户头像存放的临时存储目录
        PATH_CACHE_ICON=PATH_SYSTEM_CACHE+"/icon/"
        File(PATH_CACHE_ICON).mkdirs()

        //文件存放
        PATH_DOWN_FILE = PATH_SYSTEM_CACHE + "/downFile/"
        File(PATH_DOWN_FILE).mkdirs()

        //图片上传路径
        PATH_OBJ_SAVA_CACHE = PATH_SYSTEM_CACHE + "/object/"
        File(PATH_OBJ_SAVA_CACHE).mkdirs()

        //已取消操作的代码路径
        PATH_TARGET = PATH_OBJ_SAVA_CACHE + "/obj/"
        // PATH_OBJ_SAVA_CACHE already ends with a slash, so this gives e.g.
        // <cache>/system/spark/object//obj/, and the paths built from it below do likewise.
        File(PATH_TARGET).mkdirs()

        //缓存地图
        PATH_MAP = PATH_OBJ_SAVA_CACHE + "/map/"
        File(PATH_MAP).mkdirs()
        //下载安装包
        PATH_DOWN_APK = PATH_OBJ_SAVA_CACHE + "/apk/"
        File(PATH_DOWN_APK).mkdirs()

        // Unlike the other paths this one has no trailing slash, so callers must add one before a
        // file name.
        PATH_USER_ADVERT_IMAGE =  PATH_OBJ_SAVA_CACHE + "/advert"
        File(PATH_USER_ADVERT_IMAGE).mkdirs()


    }

    private fun logPushMessage(s:String){
        Log.i("PUSH_LOG", s)
    }

    /**
     * 切换项目中的语言
     */
    fun setLocale(context: Context) {
        val configuration: Configuration = context.resources.configuration
        var sysLocale: Locale? = null
        // From Android N the first entry of the user's locale list is used, otherwise the single
        // default locale.
        sysLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }
        // Any language code containing en selects English and every other language falls back to
        // Chinese; this changes the passed context's resources in place.
        val language = sysLocale!!.language
        //判断当前手机语言
        if (language.contains("en")) { //如果是英文，设置英文
            configuration.locale = Locale.ENGLISH
            context.resources.updateConfiguration(configuration,context.resources.displayMetrics)
        } else { //其他情况，均默认设置为中文
            configuration.locale = Locale.CHINESE
            context.resources.updateConfiguration(configuration,context.resources.displayMetrics)
        }
    }

    //获取应用版本号
    fun getVersion(context: Context): String? {
        // Returns null only when the package manager cannot find this app's own package.
        try {
            val manager: PackageManager = context.packageManager
            val info: PackageInfo = manager.getPackageInfo(context.packageName, 0)
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    //获取设备ID
    fun getAndroidId(context: Context): String {
        // Any failure, including a SecurityException without phone-state permission or a null
        // device ID, yields an empty string.
        try {
            val androidDeviceId =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId

            androidDeviceId?.let {
                return it
            } ?: kotlin.run {
                return ""
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
}
