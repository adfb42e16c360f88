/*
 * Collects a report for one parking spot, handed in as a ParkingBean: a plate number typed on a
 * custom keyboard, up to three pictures and a message. Submitting happens in two steps. The commit
 * click checks the input and has the presenter upload the picture files. The presenter then calls
 * uploadImage, which joins the uploaded src values and asks the presenter to commit the report. On
 * success, getParkingReport sends a ParkReportEvent on Bus and closes the screen. The images list
 * is shared by the picker callback, the adapter's delete callback and the commit handler.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.XKeyboardKayLayout1
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingBean
import com.zennomex.renmevik.park.manager.event.ParkReportEvent
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.ParkingReportPresenter
import com.zennomex.renmevik.park.manager.presenter.view.ParkingReportView
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingGridAdapter
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.utils.GridItemDecoration
import kotlinx.android.synthetic.main.activity_parking_report.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import java.io.File

/**
 * Implementing PopWdSelectHead.OnCallBackImagePath is how picked picture paths arrive in
 * onImagePath.
 */
class ParkingReportActivity : BaseMvpActivity<ParkingReportPresenter>(), ParkingReportView, PopWdSelectHead.OnCallBackImagePath {
    private var popupPicture: PopWdSelectHead? = null
    lateinit var adapter: ParkingGridAdapter
    /**
     * Local paths of the chosen pictures, in selection order; the grid shows them and the upload
     * reads them.
     */
    private val images: MutableList<String> = mutableListOf()


    /**
     * Read from the intent in initData; initData and uploadImage dereference it with !!, so the
     * extra must be present.
     */
    private var bean: ParkingBean? = null

    companion object {

        private val PARKING_DETAIL = "parking_detail"

        /**
         * initData reads the value back with getParcelableExtra under the same key, so ParkingBean
         * travels as a Parcelable.
         */
        fun actionStart(activity: Activity, bean: ParkingBean) {
            activity.startActivity<ParkingReportActivity>(PARKING_DETAIL to bean)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_parking_report

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    /**
     * The presenter is injected first and then given this view, so it can call uploadImage and
     * getParkingReport back.
     */
    override fun initInjectComponent() {
        DaggerParkServiceComponent
                .builder()
                .activityComponent(activityComponent)
                .parkManagerModule(ParkManagerModule())
                .build()
                .inject(this)
        mPresenter.setMView(this)
    }

    /**
     * The adapter must exist before initEvent registers its listener; maxImage also bounds how
     * many pictures the picker allows.
     */
    fun initView() {
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.addItemDecoration(GridItemDecoration(3, AndroidUtils.dip2Px(this, 10f).toInt()))
        adapter = ParkingGridAdapter(this)
        recyclerView.adapter = adapter
        adapter.maxImage = 3

        initData()
        initEvent()

    }

    private fun initData() {
        bean = this.intent.getParcelableExtra(ParkingReportActivity.PARKING_DETAIL)
        address.text = bean!!.address
        parkingName.text = bean!!.parkname
    }

    private fun initEvent() {
        // Each click registers a new finish listener, and the keyboard's final text is written
        // into parkingNumber.
        parkingNumber.setOnClickListener {
            xKeyboard.showKeyboard();
            xKeyboard.setOnInputChangeFinishListener(object : XKeyboardKayLayout1.OnInputChangeFinishListener {
                override fun finishInputText(text: String) {
                    parkingNumber.setText(text)
                }
            })
        }

        adapter.setOnItemAddImageListener(object : ParkingGridAdapter.OnItemAddImageListener {
            override fun addImage() {
                // Example: with maxImage 3 and two pictures already chosen, max is 1, so the
                // picker allows one more.
                val max = adapter.maxImage - images.size
                // The picker is built once and reused, so its callback stays registered; only the
                // max count is refreshed on each open.
                if (popupPicture == null) {
                    // selection mode 2: multiple pictures
                    popupPicture = PopWdSelectHead(this@ParkingReportActivity).setCompress(true).setEnableCrop(false).setSelectionMode(2).setRotateEnable(false)
                    popupPicture?.setOnCallBackImagePath(this@ParkingReportActivity)
                }

                popupPicture?.setMaxSelectNum(max)
                popupPicture?.show()
            }

            // Removes the first matching path, then redraws the grid from the updated list.
            override fun delImage(url: String, position: Int) {
                images.remove(url)
                adapter.setData(images)
            }
        })

        commit.onClick {

            val carNo = parkingNumber.text.toString()
            val report = reportMsg.text.toString()
            if (parkingName.text.isEmpty()) {
                toast(getStringExt(R.string.parking_manager_choice_parking_space))
            }

            if (carNo.isEmpty()) {
                toast(getStringExt(R.string.parking_manager_input_plate_number))
                return@onClick;
            }
            if (images.isEmpty()) {
                toast(getStringExt(R.string.parking_manager_choice_a_picture))
                return@onClick
            }
            // Every picture is sent under the same part name "imgs", in selection order.
            val files = mutableListOf<Pair<String, File>>()
            for (i in 0 until images.size) {
                val pair = "imgs" to File(images[i])
                files.add(pair)
            }
            // The upload is asynchronous; its result returns through uploadImage.
            mPresenter.uploadImage(files)
        }

    }


    /**
     * Example: src values "a" and "b" build "a,b,", and the substring drops the trailing comma to
     * give "a,b".
     */
    override fun uploadImage(t: List<UploadImageBean>) {
        // comma-separated list of the uploaded image paths
        val images = StringBuilder()
        t.forEach {
            images.append(it.src).append(",")
        }
        // parkid, parkname and address are all forced non-null here.
        mPresenter.startCommitReport(parkingNumber.text.toString(), images.substring(0, images.length - 1), reportMsg.text.toString(), 0, bean!!.parkid!!, bean!!.parkname!!, bean!!.address!!)
    }

    /**
     * New picks are appended to the existing list rather than replacing it.
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        images.addAll(imagePath)
        adapter.setData(images)
    }

    /**
     * A false result leaves the screen open without a message.
     */
    override fun getParkingReport(result: Boolean) {
        if (result) {
            toast("违停举报成功")
            Bus.send(ParkReportEvent())
            finish()
        }
    }

    override fun getCancelReportResult(result: Boolean) {
        if (result) {
            toast("撤销违停举报成功")
            finish()
            Bus.send(ParkReportEvent())
        }
    }


    /**
     * Forwards activity results to the picker, which turns them into image paths for onImagePath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }

}
