/*
 * Runs the server requests behind MainView. Each request method gets an Observable from the
 * injected ParkingService and passes it to execute, together with a BaseObserver and the base
 * presenter's lifecycleProvider. The emitted value then goes to a matching MainView callback.
 * mView is read with a safe call when the value arrives, so a result that comes after the view is
 * gone is dropped. getApkFile differs from the others: it writes the downloaded body to disk
 * inside the stream and reports only whether the save worked.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseException
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.FileUtils
import com.zennomex.renmevik.base.utils.callBack.DefaultDownLoadFileListener
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.passenger.data.protocol.PublishTripReq
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.passenger.presenter.view.MainView
import com.zennomex.renmevik.passenger.service.ParkingService
import com.zennomex.renmevik.user.bean.User
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

class MainPresenter @Inject constructor() : BasePresenter<MainView>() {

    /**
     * This is lateinit and injected by field, so it must be set before any method runs, or the
     * first access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var parkingService: ParkingService

    //获取用户信息
    fun getUserPerInfo(token: String) {

        // Returns with no request and no view callback when checkNetWork() is false. The same
        // guard opens every request method here except getApkFile.
        if (!checkNetWork())
            return

        val lifecycle = parkingService.getUserPerInfo(token)
        execute(
            lifecycle,
            object : BaseObserver<User>(mView) {

                override fun onNext(data: User) {
                    super.onNext(data)
                    // Runs after the base observer's own onNext, and the User reaches
                    // getLoginResult only if a view is still attached.
                    mView?.getLoginResult(data)
                }
            },
            lifecycleProvider
        )

    }

    //发布行程
    fun publishTrip(token: PublishTripReq) {
        if (!checkNetWork())
            return
        val publishTripBy = parkingService.publishTrip(token)
        execute(
            publishTripBy,
            object : BaseObserver<PublishTripBean>(mView) {

                override fun onNext(data: PublishTripBean) {
                    super.onNext(data)
                    mView?.getPublishResult(data)
                }
            },
            lifecycleProvider
        )
    }
    //取消行程
    fun cancelTrip(serialNo: String, id:String) {
        if (!checkNetWork())
            return
        // serialNo and id are passed to the service in that order, with no checks on either.
        val publishTripBy = parkingService.cancelTrip(serialNo,id)
        execute(
            publishTripBy,
            object : BaseObserver<Boolean>(mView) {

                override fun onNext(data: Boolean) {
                    super.onNext(data)
                    // The service's Boolean goes to the view as it is, whether true or false.
                    mView?.cancelTrip(data)
                }
            },
            lifecycleProvider
        )
    }

    //更新CID
    fun updateCID(serialNo: String) {
        if (!checkNetWork())
            return
        val publishTripBy = parkingService.updateCID(serialNo)
        execute(
            publishTripBy,
            object : BaseObserver<Boolean>(mView) {

                override fun onNext(data: Boolean) {
                    super.onNext(data)
                    mView?.updateCid(data)
                }
            },
            lifecycleProvider
        )
    }

    //获取运营公司
    fun getCustomers() {
        if (!checkNetWork())
            return
        val publishTripBy = parkingService.getCustomers()
        execute(
            publishTripBy,
            object : BaseObserver<BaseNewEntity<CustomerBean>>(mView) {

                // The whole BaseNewEntity wrapper is forwarded, not just the CustomerBean inside
                // it.
                override fun onNext(data: BaseNewEntity<CustomerBean>) {
                    super.onNext(data)
                    mView?.getCustomers(data)
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 检测新版本
     */
    fun getNewVision() {
        if (!checkNetWork())
            return
        val observable = parkingService.getNewVision()
        execute(
            observable,
            object : BaseObserver<VersionBean>(mView) {

                override fun onNext(data: VersionBean) {
                    super.onNext(data)
                    mView?.newVersion(data)
                }
            },
            lifecycleProvider
        )
    }


    /**
     * 列出assets中的文件（Observable未订阅）
     */
    fun copyAssetsToSdcard() {
        Observable.create<Boolean> {
            BaseApplication.mContext.assets.list("")
        }
    }

    /**
     * 下载APK文件
     */
    fun getApkFile(fileUrl: String, fileName: String, mDefaultDownLoadFileListener: DefaultDownLoadFileListener) {

        // flatMap turns the downloaded response body into a one-value Boolean stream. The body is
        // written as fileName inside the directory Config.PATH_DOWN_APK, and the listener is
        // handed on to the writer.
        val observable = parkingService.downLoadFile(fileUrl).flatMap({ body ->
            run {
                val isSaved = FileUtils.writeAPKResponseBodyToDisk(
                    body,
                    fileName,
                    File(Config.PATH_DOWN_APK).path,
                    mDefaultDownLoadFileListener
                )
                // A failed save becomes an error with code 4 rather than a false value. onNext
                // below therefore only ever receives true, and a failure goes to the observer's
                // error path.
                if (isSaved) {
                    Observable.just(isSaved)
                } else {
                    Observable.error<Boolean>(BaseException(4, "下载APK失败"))
                }
            }
        })
        // Unlike the other request methods, this one makes no checkNetWork() check before
        // subscribing.
        execute(
            observable,
            object : BaseObserver<Boolean>(mView) {

                override fun onNext(data: Boolean) {
                    // Unlike the other callbacks in this class, this one does not call
                    // super.onNext before reporting to the view.
                    mView?.apkDownload(data)
                }
            },
            lifecycleProvider
        )
    }


}
