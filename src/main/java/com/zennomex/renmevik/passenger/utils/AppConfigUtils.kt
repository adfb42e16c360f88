/*
 * Keeps app-wide passenger state in one lazily created shared instance: a selected name, an
 * address position and the paths of custom map style files. It also offers helpers for a time
 * picker, location settings, screen width and foreground checks. The style path list is filled
 * only by setMapCustomStyle. That method copies the files under the assets folder amp into
 * Config.PATH_DOWN_FILE on an IO thread and hands the paths back on the Android main thread. Until
 * it has emitted, getMapStyleOption and mapStyleOption return null.
 */
package com.zennomex.renmevik.passenger.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView

import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.ext.logDebug
import com.zennomex.renmevik.base.rx.BaseException
import com.zennomex.renmevik.base.utils.Config
import com.bigkoo.pickerview.TimePickerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AppConfigUtils {

    companion object {
        @JvmStatic fun getConfigUtils() = configUtils
        /**
         * getConfigUtils and the configUtils getter return the same lazy instance. The JvmName
         * renames the getter so it does not clash on the JVM with the getConfigUtils method above.
         */
        @get:JvmName("lazyConfigUtils")
        val configUtils: AppConfigUtils by lazy { AppConfigUtils() }
    }

    private var seletedName: String = ""
    //自定义地图主题
    private val amapStyles: ArrayList<String> by lazy { arrayListOf<String>() }

    private var addressLatLng: LatLng? = null
    /**
     * 将assets/amp下的地图样式文件复制到下载目录，并返回文件路径列表
     */
    fun setMapCustomStyle(): Observable<ArrayList<String>> {
        return io.reactivex.Observable.create<ArrayList<String>> {
            val assetManager = BaseApplication.mContext.assets
            val files = assetManager.list("amp")
            val fs = File(Config.PATH_DOWN_FILE)
            // mkdir makes only the final directory level, so the parent of Config.PATH_DOWN_FILE
            // has to exist already for the copy to succeed.
            if (!fs.exists()) {
                fs.mkdir() //创建文件夹
            }

            if (files != null) {
                files.forEach {
                    val file = File(fs, it)
                    //创建文件
                    if (!file.exists()) {
                        file.createNewFile()
                        val fos = FileOutputStream(file)
                        val ins = assetManager.open("amp/$it")
                        var len: Int
                        val buffer = ByteArray(2048)
                        //写文件
                        len = ins.read(buffer)
                        while (len != -1) {
                            fos.write(buffer, 0, len)
                            len = ins.read(buffer)
                        }
                        fos.flush()
                        logDebug("666")
                    }
                    logDebug("555")
                    // Paths are appended in the order the asset listing returns the names, and the
                    // list keeps entries from any earlier call, so the indexes read by
                    // getMapStyleOption depend on that order.
                    amapStyles.add(file.absolutePath)
                }
                it.onNext(amapStyles)
            } else {
                logDebug("444")
                // A null asset listing ends the stream with BaseException code 3 instead of
                // emitting a list.
                it.onError(BaseException(3, "文件缺失"))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取自定义地图样式
     */
    fun getMapStyleOption(): CustomMapStyleOptions? {
        // The first stored path becomes the style data file and the second the extra style file,
        // so the list needs at least two entries before this is used.
        if (!amapStyles.isEmpty()) {
            return CustomMapStyleOptions().setEnable(true)
                .setStyleDataPath(amapStyles[0])
                .setStyleExtraPath(amapStyles[1])
        }
        return null
    }

    /** The same style as a property. */
    val mapStyleOption: CustomMapStyleOptions?
        @JvmName("mapStyleOptionValue") get() = getMapStyleOption()

    fun setseletedName(name: String) {
        seletedName = name
    }

    fun getseletedName(): String {
        return seletedName
    }

    fun getaddressLatLng(): LatLng? {
        return addressLatLng
    }

    fun setaddressLatLng(lat: LatLng?) {
        addressLatLng = lat
    }

    fun showTimePicker(context: Context, tvbirthday: TextView) {
        val pvTime = TimePickerView.Builder(context, TimePickerView.OnTimeSelectListener { date, v ->
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

            // date!! throws if the picker hands back no date; otherwise the chosen time in
            // milliseconds is compared with the current clock.
            val dateTime = date!!.time
            val currentTime = System.currentTimeMillis()


            // A chosen time earlier than now moves 24 hours later, e.g. 10:00 picked
            // at 11:00 shows tomorrow 10:00.
            if (dateTime < currentTime) {
                val todayDate = Date(dateTime)
                // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which still fits in an Int before
                // it is added to the Long time.
                val theDayAfterTheDate = Date(todayDate.time + 1000 * 60 * 60 * 24)
                val string =
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(theDayAfterTheDate) // 后一天日期
                tvbirthday.text = string
            } else {
                val string = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date) // 转换得到String 时间.
                tvbirthday.text = string
            }


        }).setSubmitText("确定")//确定按钮文字
            .setCancelText("取消")//取消按钮文字
            .setCancelColor(Color.BLACK)//取消按钮文字颜色
            .setSubmitColor(Color.BLACK)//确定按钮文字颜色
            .setSubCalSize(16)
            .setType(booleanArrayOf(false, false, false, true, true, false))// 只显示时和分
            .isCenterLabel(false).build()

        // Calendar.getInstance starts at the current time. If the parse below throws
        // ParseException, it is ignored and the picker opens on that current time.
        val c = Calendar.getInstance()

        try {
            c.time = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Date().toString())
        } catch (e: ParseException) {
        }

        pvTime.setDate(c)
        pvTime.show()
    }

    /*
     *判断是否开启了GPS或网络定位开关
     */
    fun isOpenLocService(context: Context): Boolean {
        var isOpen = false
        val locationManager: LocationManager
        locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        val gps = locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        val network = locationManager
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider being enabled counts as on, so GPS off with network location on still
        // returns true.
        if (gps || network) {
            isOpen = true
        }

        return isOpen
    }

    /*
     *跳转到定位服务设置页面
     */
    fun gotoLocServiceSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 获取屏幕宽度px。
     */
    fun getScreenWidthPx(mContext: Context): Int {
        val dm = DisplayMetrics()

        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Fills dm from the default display; widthPixels is the width in the current orientation,
        // so it changes after rotation.
        windowManager.defaultDisplay.getMetrics(dm)

        return dm.widthPixels
    }

    /**
     * 判断当前App处于前台还是后台
     */
    fun isAppInForeground(context: Context): Boolean {
        var mWindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获得当前运行的进程
        val taskList =
            am.runningAppProcesses;
        if (taskList != null) {
            taskList.forEach {
                // Returns true as soon as a process with foreground importance lists this app's
                // package name; no process list or no match gives false.
                if (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    it.pkgList.forEach {
                        if (it.equals(context.packageName))
                            return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断时间：  与当前时间比较
     *              预约乘车时间的时间戳(ms)
     */
    private fun checkTime(pickerTime: Long, cunrrentTime: Long): Boolean {
        // Accepts only times from 15 minutes (900,000 ms) up to 24 hours (86,400,000 ms) after the
        // current time, both ends included; a time 10 minutes ahead or already past returns false.
        if (pickerTime - cunrrentTime < 1000 * 60 * 15) {
            return false// 小于15分钟
        }
        if (pickerTime - cunrrentTime > 1000 * 60 * 60 * 24) {
            return false//大于24小时
        }
        return true
    }
}
