/*
 * Shows a startup advert, first from cached data and then from the server, and keeps the advert's
 * picture on disk so later launches can show it without downloading it again. It shares state
 * through three preference keys. "advertMessage" holds the raw advert JSON. "adPictureUrl" holds
 * the URL of the last picture saved, and "adPictureAddress" holds its local path. getShowAdvert
 * reads the cache before it makes its request, and getAdPicture downloads a picture only when its
 * URL differs from the stored one. Each request goes through execute with lifecycleProvider, so a
 * BaseObserver handles its result.
 */
package com.zennomex.renmevik.passenger.presenter

import android.graphics.Bitmap
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseException
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.FileUtils
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.base.utils.callBack.DefaultDownLoadFileListener
import com.zennomex.renmevik.passenger.bean.AdMessageBean
import com.zennomex.renmevik.passenger.presenter.view.StartupView
import com.zennomex.renmevik.passenger.service.ParkingService
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

class StartupPresenter @Inject constructor() : BasePresenter<StartupView>(){
    @Inject
    lateinit var parkingService: ParkingService

    /**
     * Calls the cache step synchronously, so a stored advert can appear before the network
     * answers. The fresh response is not sent to the view here; it only refreshes the cache and
     * the picture.
     */
    fun getShowAdvert(){
        getLocalAdvertMessage()
        val userData = parkingService.getShowAdvert()
        userData.execute(object : BaseObserver<String>(mView){
            override fun onNext(t: String) {
                // Stores the raw text before parsing, so text that fails to parse still replaces
                // the cached message.
                AppPrefsUtils.getAppPrefsUtils().putString("advertMessage", t)
                var adBean: AdMessageBean? = null
                try {
                    // If parsing throws, or getGson returns null, adBean stays null and no picture
                    // is requested.
                    adBean = GsonUtils.getGson()?.fromJson(t, AdMessageBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (adBean != null) {
                    getAdPicture(adBean.adPictureUrl, "123.jpg")
                }
            }
        }, lifecycleProvider)

    }

    /**
     * Shows nothing when the stored message is empty or fails to parse.
     */
    private fun getLocalAdvertMessage(){
        var message = AppPrefsUtils.getAppPrefsUtils().getString("advertMessage")
        if (message.isNotEmpty()) {
            var adBean: AdMessageBean? =null
                try {
                    adBean = GsonUtils.getGson()?.fromJson(message, AdMessageBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            if (adBean != null) {
                // The URL match means the file at adPictureAddress was saved for this advert. If
                // the URLs differ, neither the picture nor the message is shown.
                if (AppPrefsUtils.getAppPrefsUtils().getString("adPictureUrl") == adBean.adPictureUrl) {
                    var bitmap= FileUtils.getLocalPicture(AppPrefsUtils.getAppPrefsUtils().getString("adPictureAddress"))
                    mView?.showAdvertPicture(bitmap)
                    mView?.getShowAdvertMessage(adBean)
                }
            }


        }
    }

    /**
     * Uses a typed endpoint, so the view gets the message at once, while the picture goes through
     * the same cache check as getShowAdvert. Both callers pass the same file name.
     */
    fun getAdMessage() {
        val adAddress = parkingService.getAdMessage()
        adAddress.execute(object : BaseObserver<AdMessageBean>(mView) {
            override fun onNext(t: AdMessageBean) {
                mView?.getShowAdvertMessage(t)
                getAdPicture(t.adPictureUrl,"123.jpg")
            }

        }, lifecycleProvider)
    }

    fun getAdPicture(fileUrl: String, fileName: String) {
            // If the URL matches the stored one, no network request is made.
            if (AppPrefsUtils.getAppPrefsUtils().getString("adPictureUrl")==fileUrl){
                var bitmap= FileUtils.getLocalPicture(AppPrefsUtils.getAppPrefsUtils().getString("adPictureAddress"))
            }else{
                val data = parkingService.downLoadFile(fileUrl).flatMap { file2 ->
                    val file = File(Config.PATH_USER_ADVERT_IMAGE)
                    val bitmap=FileUtils.writeResponseBodyToDisk(file2, fileName, file.path,object : DefaultDownLoadFileListener() {
                        override fun onSuccess(path: String) {
                            AppPrefsUtils.getAppPrefsUtils().putString("adPictureUrl",fileUrl)
                            AppPrefsUtils.getAppPrefsUtils().putString("adPictureAddress",path)
                        }
                    })
                    // A null bitmap becomes an error, so BaseObserver's error handling runs
                    // instead of the stream emitting null.
                    if (bitmap != null) {
                        Observable.just(bitmap)
                    } else {
                        Observable.error(BaseException(4, "下载图片失败"))
                    }
                }
                // onNext is empty, so the downloaded bitmap reaches the view only on a later
                // launch through the cache step.
                data.execute(object : BaseObserver<Bitmap?>(mView) {
                    override fun onNext(t: Bitmap?) {
                    }
                }, lifecycleProvider)
            }


    }

}
