/*
 * Collects a plate number and two photos, uploads the photos one after the other, and then either
 * adds a new vehicle or attaches the photos to a given plate through the presenter. When a
 * BindCarBean arrives in the intent, the plate is filled in and locked and the screen is in bind
 * mode; otherwise it adds a vehicle. One shared picker popup serves both photo slots, and
 * isBeforeFace decides which slot its result fills. The presenter answers through uploadImage,
 * getBindCarResult and getBindLicense, and each bind result closes the screen and posts a
 * BindVehicleEvent.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.XKeyboardLayout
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
import kotlinx.android.synthetic.main.activity_bind_vehicle.*
import org.jetbrains.anko.startActivity

class BindVehicleActivity : BaseMvpActivity<BindVehiclePresenter>(), View.OnClickListener,
    BindVehicleView, PopWdSelectHead.OnCallBackImagePath {

    /**
     * Vehicle passed in by actionStart; it stays null when the intent carries none, which leaves
     * the screen in add mode.
     */
    private var bindCarBean: BindCarBean? = null

    /**
     * Set once a bean is received; it picks the submit label and whether uploadImage calls
     * bindLicense or bindCar.
     */
    private var isBind = false

    /**
     * Created on the first tap of either empty photo slot and then reused for both; activity
     * results are forwarded to it.
     */
    private var popupPicture: PopWdSelectHead? = null
    /**
     * Local file paths of the chosen front and back photos; an empty string means no photo, so a
     * tap opens the picker instead of the full-size viewer.
     */
    private var beforeLicense = ""
    private var afterLicense = ""
    /** Server path of the uploaded front photo while the back one uploads. */
    private var beforeLicenseSrc = ""
    /**
     * Records which slot opened the picker; it is set on each tap before the popup shows and is
     * read later by onImagePath.
     */
    private var isBeforeFace = true

    companion object {
        const val BIND_VEHICLE_BEAN = "BindVehicleBean"
        /**
         * Opens this screen in bind mode, passing the vehicle as an extra under BIND_VEHICLE_BEAN.
         */
        fun actionStart(activity: Activity, bindCarBean: BindCarBean) {
            activity.startActivity<BindVehicleActivity>(BIND_VEHICLE_BEAN to bindCarBean)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_bind_vehicle
    }

    /**
     * Injects mPresenter with the park manager and upload modules, then hands it this view so that
     * its results reach the callbacks below.
     */
    override fun initInjectComponent() {
        DaggerParkServiceComponent
            .builder()
            .activityComponent(activityComponent)
            .parkManagerModule(ParkManagerModule())
            .uploadModule(UploadModule())
            .build()
            .inject(this)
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

    /**
     * Reads the optional bean; the submit label then shows the upload-license text in bind mode
     * and the add-vehicle text otherwise.
     */
    private fun initData() {
        bindCarBean = intent.getParcelableExtra(BIND_VEHICLE_BEAN)
        if (bindCarBean != null) {
            isBind = bindCarBean != null
            initDetail(bindCarBean!!)
        }
        submit.text =
            if (isBind) getStringExt(R.string.park_manager_bind_upload_license) else getStringExt(R.string.park_manager_add_vehicle)
    }

    private fun initEvent() {
        ivBeforeFace.onClick(this)
        ivAfterFace.onClick(this)
        ivFaceBeforeDel.onClick(this)
        ivAfterFaceDel.onClick(this)
        submit.onClick(this)
        // The custom keyboard edits plateNo and writes the finished text back into it.
        xKeyboard.registerClick(plateNo)
        xKeyboard.setOnInputChangeFinishListener(object :
            XKeyboardLayout.OnInputChangeFinishListener {
            override fun finishInputText(text: String) {
                plateNo.text = text
            }
        })
        unSubmit.onClick(this)
        tvRightDetail.onClick(this)
    }

    /**
     * Shows the given plate and disables editing, so a bind keeps that plate; status 1 hides the
     * submit button.
     */
    private fun initDetail(bean: BindCarBean) {
        plateNo.text = bindCarBean?.carno
        plateNo.isEnabled = false
        if (bean.status == 1) {
            submit.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.ivBeforeFace -> {
                isBeforeFace = true
                // With no photo yet the tap opens the picker; once a path is set, the tap shows
                // that photo full size.
                if (beforeLicense.isEmpty()) {
                    if (popupPicture == null) {
                        popupPicture = PopWdSelectHead(this)
                            .setCompress(true)
                            .setEnableCrop(false)
                            .setSelectionMode(1)
                            .setRotateEnable(false)
                        popupPicture?.setOnCallBackImagePath(this)
                    }
                    popupPicture?.show()

                } else {
                    WatchBigImageActivity.actionStart(this, beforeLicense, ivBeforeFace)
                }

            }
            R.id.ivAfterFace -> {
                isBeforeFace = false
                if (afterLicense.isEmpty()) {
                    if (popupPicture == null) {
                        popupPicture = PopWdSelectHead(this)
                            .setCompress(true)
                            .setEnableCrop(false)
                            .setSelectionMode(1)
                            .setRotateEnable(false)
                        popupPicture?.setOnCallBackImagePath(this)
                    }
                    popupPicture?.show()
                } else {
                    WatchBigImageActivity.actionStart(this, afterLicense, ivAfterFace)
                }
            }
            // Clearing a slot resets its path and placeholder image, so the next tap opens the
            // picker again.
            R.id.ivFaceBeforeDel -> {
                beforeLicense = ""
                ivFaceBeforeDel.visibility = View.GONE
                ivBeforeFace.setImageResource(R.drawable.car_license)
            }
            R.id.ivAfterFaceDel -> {
                afterLicense = ""
                ivAfterFaceDel.visibility = View.GONE
                ivAfterFace.setImageResource(R.drawable.car_carphoto)
            }
            // Checks the plate, then the front photo, then the back photo; a toast names the first
            // missing item and the click stops there.
            R.id.submit -> {
                if (plateNo.text.isNullOrEmpty()) {
                    Toast.makeText(
                        this, getStringExt(R.string.parking_service_input_license_number),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (beforeLicense.isEmpty()) {
                    Toast.makeText(
                        this, getStringExt(R.string.bind_vehicle_before_face_label1),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (afterLicense.isEmpty()) {
                    Toast.makeText(
                        this, getStringExt(R.string.bind_vehicle_after_face_label1),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else {
                    val beforeFile = File(beforeLicense)
                    val afterFile = File(afterLicense)
                    // If either file is no longer on disk, nothing is uploaded and no message is
                    // shown.
                    if (afterFile.exists() && beforeFile.exists()) {
                        // The front image is uploaded first; uploadImage then uploads the back one.
                        mPresenter.uploadImage(beforeFile)
                    }
                }
            }
            // Binds the plate with no photos by passing an empty license string; only the plate is
            // checked.
            R.id.unSubmit -> {
                if (plateNo.text.isNullOrEmpty()) {
                    Toast.makeText(
                        this, getStringExt(R.string.parking_service_input_license_number),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                mPresenter.bindCar(plateNo.text.toString(), "")
            }
            R.id.tvRightDetail -> {
                DialogUtils.getInstance().showAlertDialog(
                    this, getStringExt(R.string.vehicle_auth_right_title),
                    getStringExt(R.string.vehicle_auth_right_content)
                )
            }
        }

    }

    /**
     * 更新绑定结果
     */
    override fun getBindCarResult(result: Boolean) {
        // Only a success shows a toast, but the screen closes in either case.
        if (result) {
            Toast.makeText(
                this, "绑定车牌成功",
                Toast.LENGTH_SHORT
            ).show()
        }
        // After 100 ms the screen finishes and a BindVehicleEvent is sent on the bus.
        RenmeVikApp.mHandler.postDelayed({
            finish()
            Bus.send(BindVehicleEvent())
        }, 100)
    }

    /**
     * 图片上传完成后提交绑定
     */
    override fun uploadImage(t: UploadImageBean) {
        // The front photo comes back first: the back one is uploaded next, then both go as "front,back".
        if (beforeLicenseSrc.isEmpty()) {
            beforeLicenseSrc = t.src
            mPresenter.uploadImage(File(afterLicense))
            return
        }
        // For example, a first reply with src a and a second with src b gives the license "a,b".
        val license = beforeLicenseSrc + "," + t.src
        // Resetting the field lets the next submit start again from the front photo.
        beforeLicenseSrc = ""
        // In bind mode the uploaded images are attached to the existing plate; otherwise a new
        // vehicle is added with them.
        if (isBind) {
            mPresenter.bindLicense(plateNo.text.toString(), license)

        } else {
            mPresenter.bindCar(plateNo.text.toString(), license)

        }
    }

    /**
     * Same close-and-notify flow as getBindCarResult, used as the answer to the bindLicense call.
     */
    override fun getBindLicense(result: Boolean) {
        if (result) {
            Toast.makeText(
                this, "绑定车牌成功",
                Toast.LENGTH_SHORT
            ).show()
        }
        RenmeVikApp.mHandler.postDelayed({
            finish()
            Bus.send(BindVehicleEvent())
        }, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the picker popup, if one was created.
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Expects at least one path and uses only the first; it fills the slot chosen by isBeforeFace,
     * loads the preview and shows that slot's delete button.
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        if (isBeforeFace) {
            beforeLicense = imagePath[0]
            GlideUtils().loadImage(this, beforeLicense, ivBeforeFace)
            ivFaceBeforeDel.visibility = View.VISIBLE
        } else {
            afterLicense = imagePath[0]
            GlideUtils().loadImage(this, afterLicense, ivAfterFace)
            ivAfterFaceDel.visibility = View.VISIBLE
        }
    }
}
