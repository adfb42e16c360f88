/*
 * Lets the user pick two license photos for a plate number passed in by intent, upload them and
 * bind them to that plate. Tapping an empty photo slot records which slot was tapped in
 * isBeforeFace and opens one shared picture popup; onImagePath then stores the local path in that
 * slot. Tapping a filled slot opens the full-screen viewer instead. Submit uploads the front file,
 * and the uploadImage callback uploads the back file, joins both server paths and calls
 * bindLicense or bindCar. Each bind callback posts a BindVehicleEvent on Bus and finishes the
 * activity.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.utils.TextSpannableUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.event.BindVehicleEvent
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.BindVehiclePresenter
import com.zennomex.renmevik.park.manager.presenter.view.BindVehicleView
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.bigImg.WatchBigImageActivity
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule
import java.io.File
import java.util.Locale
import org.jetbrains.anko.startActivity

class AuthVehicleActivity : BaseMvpActivity<BindVehiclePresenter>(), View.OnClickListener,
    PopWdSelectHead.OnCallBackImagePath, BindVehicleView {
    /**
     * Bean read from the intent extra; initDetail takes the plate number from it with !!, so it
     * must be set before initDetail runs.
     */
    private var bindCarBean: com.zennomex.renmevik.park.manager.bean.BindCarBean? = null
    /**
     * Becomes true whenever a bean arrived in the intent; it decides between bindLicense and
     * bindCar once both uploads finish.
     */
    private var isBind: Boolean = false

    /**
     * Sent with both bind calls; it stays empty if the intent carried no bean.
     */
    private var plateNumber = ""
    /**
     * Local file path of the chosen front picture. Empty means no picture yet, so a tap opens the
     * picker; otherwise a tap opens the viewer.
     */
    private var beforeLicense = ""
    private var afterLicense = ""
    /** Server path of the uploaded front photo while the back one uploads. */
    private var beforeLicenseSrc = ""
    /**
     * Set by each slot's tap before the popup is shown, because the popup is shared and
     * onImagePath has only this flag to know which slot to fill.
     */
    private var isBeforeFace = true

    /**
     * Created on the first tap and reused for both slots; onActivityResult forwards results to it.
     */
    private var popupPicture: PopWdSelectHead? = null
    override fun setLayoutId(): Int = R.layout.activity_auth_vehicle

    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
            .activityComponent(activityComponent)
            .parkManagerModule(ParkManagerModule())
            .uploadModule(UploadModule())
            .build().inject(this)
        // Points the injected presenter back at this activity, so upload and bind results arrive
        // in the callbacks below.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        initData()
        initEvent()
    }

    private fun initData() {
        val bindCarBean: com.zennomex.renmevik.park.manager.bean.BindCarBean? =
            intent.getParcelableExtra(BIND_VEHICLE_BEAN)
        // With no extra, the label is never filled, isBind stays false and plateNumber stays
        // empty.
        bindCarBean ?: return
        this.bindCarBean = bindCarBean
        bindCarBean?.let {
            // Inside let the bean is non-null, so isBind is true whenever a bean was passed.
            isBind = it != null
            initDetail(it)
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.ivBeforeFace).onClick(this)
        findViewById<ImageView>(R.id.ivAfterFace).onClick(this)
        findViewById<ImageView>(R.id.ivFaceBeforeDel).onClick(this)
        findViewById<ImageView>(R.id.ivAfterFaceDel).onClick(this)
        findViewById<TextView>(R.id.submit).onClick(this)
        findViewById<TextView>(R.id.tvRightDetail).onClick(this)
    }

    private fun initDetail(bean: com.zennomex.renmevik.park.manager.bean.BindCarBean) {
        // Reads the plate from the field that initData has just assigned.
        plateNumber = bindCarBean!!.carno

        val text = String.format(
            Locale.getDefault(),
            getStringExt(R.string.auth_vehicle_label),
            plateNumber
        )
        // Colors characters from offset 4 to 4 plus the plate length. For a 6-character plate this
        // is range 4 to 10, so the label format must put the plate at offset 4.
        val styledText = TextSpannableUtils.getInstance().styleColor(
            this,
            text,
            4,
            4 + plateNumber.length,
            R.color.common_text_theme
        )
        findViewById<TextView>(R.id.tvBindLabel).text = styledText

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBeforeFace -> {
                isBeforeFace = true
                // Inside apply, isEmpty checks beforeLicense, so the activity has to be named with
                // this@AuthVehicleActivity.
                beforeLicense.apply {
                    if (isEmpty()) {
                        if (popupPicture == null) {
                            popupPicture = PopWdSelectHead(this@AuthVehicleActivity)
                                .setCompress(true)
                                .setEnableCrop(false)
                                .setSelectionMode(1)
                                .setRotateEnable(false)
                            popupPicture?.setOnCallBackImagePath(this@AuthVehicleActivity)
                        }
                        popupPicture?.show()
                    } else {
                        WatchBigImageActivity.actionStart(
                            this@AuthVehicleActivity,
                            beforeLicense,
                            findViewById(R.id.ivBeforeFace)
                        )
                    }
                }

            }
            R.id.ivAfterFace -> {
                isBeforeFace = false
                afterLicense.apply {
                    if (isEmpty()) {
                        if (popupPicture == null) {
                            popupPicture = PopWdSelectHead(this@AuthVehicleActivity)
                                .setCompress(true)
                                .setEnableCrop(false)
                                .setSelectionMode(1)
                                .setRotateEnable(false)
                            popupPicture?.setOnCallBackImagePath(this@AuthVehicleActivity)
                        }
                        popupPicture?.show()
                    } else {
                        WatchBigImageActivity.actionStart(
                            this@AuthVehicleActivity,
                            afterLicense,
                            findViewById(R.id.ivAfterFace)
                        )
                    }
                }

            }
            R.id.ivFaceBeforeDel -> {
                // Clearing the path makes the next tap on the slot open the picker again; the
                // placeholder image comes back and the delete button hides.
                beforeLicense = ""
                findViewById<ImageView>(R.id.ivFaceBeforeDel).visibility = View.GONE
                findViewById<ImageView>(R.id.ivBeforeFace).setImageResource(R.drawable.car_license)
            }
            R.id.ivAfterFaceDel -> {
                afterLicense = ""
                findViewById<ImageView>(R.id.ivAfterFaceDel).visibility = View.GONE
                findViewById<ImageView>(R.id.ivAfterFace).setImageResource(R.drawable.car_carphoto)
            }
            R.id.submit -> {
                // An empty path gives File(""), which does not exist, so submitting with a slot
                // not filled returns at the check below.
                val file_before = File(beforeLicense)
                val file_after = File(afterLicense)
                // Submit needs both pictures as existing files; if either is missing it returns
                // with no message. The front picture is uploaded, then the back one.
                if (!file_after.exists() || !file_before.exists()) {
                    return
                }
                // Only the front file is uploaded here; the back file follows from the uploadImage
                // callback.
                mPresenter.uploadImage(file_before)

            }
            R.id.tvRightDetail -> {
                DialogUtils.getInstance().showAlertDialog(
                    this,
                    getStringExt(R.string.vehicle_auth_right_title),
                    getStringExt(R.string.vehicle_auth_right_content)
                )
            }

        }
    }

    /**
     * Toasts only on success, but it finishes and posts BindVehicleEvent in either case.
     */
    override fun getBindCarResult(result: Boolean) {
        if (result) {
            myToast("绑定车牌成功")
        }
        finish()
        Bus.send(BindVehicleEvent())
    }

    override fun uploadImage(t: UploadImageBean) {
        // The front photo comes back first: the back one is uploaded next, then both go as "front,back".
        if (beforeLicenseSrc.isEmpty()) {
            beforeLicenseSrc = t.src
            mPresenter.uploadImage(File(afterLicense))
            return
        }
        // For example, front "a.jpg" and back "b.jpg" give "a.jpg,b.jpg".
        val license = beforeLicenseSrc + "," + t.src
        // Cleared so that the next submit starts again by treating its first upload result as the
        // front photo.
        beforeLicenseSrc = ""
        if (isBind) {
            mPresenter.bindLicense(plateNumber, license)
        } else {
            mPresenter.bindCar(plateNumber, license)
        }
    }


    /**
     * Like getBindCarResult, it posts the event and finishes even when result is false.
     */
    override fun getBindLicense(result: Boolean) {
        if (result) {
            myToast("绑定驾驶证成功")
        }
        Bus.send(BindVehicleEvent())
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the camera or gallery result to the popup, which then reports the chosen path
        // through onImagePath.
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the first path is used, matching the popup's selection mode of 1. The isBeforeFace
     * value from the last tap decides which slot is filled.
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        if (isBeforeFace) {
            beforeLicense = imagePath[0]
            GlideUtils().loadImage(this, beforeLicense, findViewById(R.id.ivBeforeFace))
            findViewById<ImageView>(R.id.ivFaceBeforeDel).visibility = View.VISIBLE
        } else {
            afterLicense = imagePath[0]
            GlideUtils().loadImage(this, afterLicense, findViewById(R.id.ivAfterFace))
            findViewById<ImageView>(R.id.ivAfterFaceDel).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Extra key that actionStart writes and initData reads.
         */
        const val BIND_VEHICLE_BEAN = "BindVehicleBean"


        fun actionStart(
            activity: Activity,
            bean: com.zennomex.renmevik.park.manager.bean.BindCarBean
        ) {
            activity.startActivity<AuthVehicleActivity>(BIND_VEHICLE_BEAN to bean)
        }
    }
}
