/*
 * Lets a user rate a parking lot for one order with a 1 to 5 score, an optional message and up to
 * three photos, then submits the rating. actionStart passes the lot and order id as intent extras.
 * onCreate runs initView to build the photo grid, the rating listener and the submit handler, then
 * initData to read those extras and wire photo add and remove. Picked photo paths build up in
 * images, which the grid shows. On submit with photos, the photos are uploaded first and
 * uploadImage then sends the rating with the returned sources; without photos the rating goes at
 * once. A true result posts ParkingEvaluateEvent on the bus and closes the screen.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.widget.Toast
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingBean
import com.zennomex.renmevik.park.manager.data.protocol.ParkEvaluateReq
import com.zennomex.renmevik.park.manager.event.ParkingEvaluateEvent
import com.zennomex.renmevik.park.manager.injection.component.DaggerParkServiceComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluatePresenter
import com.zennomex.renmevik.park.manager.presenter.view.ParkingEvaluateView
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingGridAdapter
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule
import com.zennomex.renmevik.utils.GridItemDecoration
import kotlinx.android.synthetic.main.activity_parking_evaluate.*
import org.jetbrains.anko.startActivity
import java.io.File

/**
 * 评价停车场
 */
class ParkingEvaluateActivity : BaseMvpActivity<ParkingEvaluatePresenter>(), ParkingEvaluateView,
        PopWdSelectHead.OnCallBackImagePath {

    /**
     * Assigned in initView, which onCreate runs before initData, so the listener set up in
     * initData can rely on it.
     */
    lateinit var adapter: ParkingGridAdapter
    /**
     * Last value chosen on ratingBar. It stays 0 until the user rates, and submit refuses to send
     * while it is 0.
     */
    private var scope: Int = 0
    /**
     * 弹窗
     */
    private var popupPicture: PopWdSelectHead? = null
    /**
     * 停车场
     */
    private var parkingBean: ParkingBean? = null
    /**
     * 订单id
     */
    private var serialno: String? = null

    /**
     * 图片容器
     */
    private val images: MutableList<String> = mutableListOf()


    companion object {

        const val PARKING_BEAN = "parkingBean"
        const val PARKING_SERIALNO = "serialno"


        // Puts the lot and order id under the same keys initData reads back; both must be set,
        // since initData and the submit paths unwrap them with !!.
        fun actionStart(activity: Activity, bean: ParkingBean, serialno: String) {

            activity.startActivity<ParkingEvaluateActivity>(
                    PARKING_BEAN to bean,
                    PARKING_SERIALNO to serialno
            )
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_parking_evaluate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: initData calls adapter, which only exists once initView has run.
        initView()
        initData()
    }

    private fun initData() {
        // Both extras are unwrapped with !! here and when submitting, so a start that skips either
        // one throws.
        parkingBean = intent.getParcelableExtra(PARKING_BEAN)
        serialno = intent.getStringExtra(PARKING_SERIALNO)
        parking_name.text = parkingBean!!.parkname
        address.text = parkingBean!!.address
        adapter.setOnItemAddImageListener(object : ParkingGridAdapter.OnItemAddImageListener {

            override fun addImage() {
                // Remaining picks: with maxImage 3 and one photo already chosen this gives 2,
                // which caps the next selection.
                var i = adapter.maxImage - images.size

                // The popup is built once and reused; only the max pick count changes on later
                // calls.
                if (popupPicture == null) {
                    popupPicture = PopWdSelectHead(this@ParkingEvaluateActivity)
                            .setCompress(true)
                            .setEnableCrop(false)
                            .setSelectionMode(2)
                            .setRotateEnable(false)

                    // Chosen paths come back through onImagePath on this activity.
                    popupPicture?.setOnCallBackImagePath(this@ParkingEvaluateActivity)
                }
                popupPicture?.setMaxSelectNum(i)
                popupPicture?.show()
            }

            // Removes the first entry equal to url and redraws the grid from the whole list;
            // position is not used.
            override fun delImage(url: String, position: Int) {
                images.remove(url)
                adapter.setData(images)
            }
        })
    }

    fun initView() {
        val grid = GridLayoutManager(this, 3)
        recyclerView.layoutManager = grid
        // Three columns with 10dp spacing between cells.
        recyclerView.addItemDecoration(GridItemDecoration(3, AndroidUtils.dip2Px(this, 10f).toInt()))
        adapter = ParkingGridAdapter(this)
        recyclerView.adapter = adapter
        // addImage reads this limit to work out how many more photos may be picked.
        adapter.maxImage = 3

        //ratingBar
        ratingBar.setOnRationChangeListener { i ->
            scope = i;
            // Scores 1 to 5 each map to their own label, and any other value shows the lowest
            // label.
            tvScope.text = when (i) {
                1 -> resources.getString(R.string.evaluate_bad)
                2 -> resources.getString(R.string.evaluate_common)
                3 -> resources.getString(R.string.evaluate_not_bad)
                4 -> resources.getString(R.string.evaluate_good)
                5 -> resources.getString(R.string.evaluate_great)
                else -> resources.getString(R.string.evaluate_bad)
            }

        }

        submit.onClick {

            // Nothing is sent until a score has been chosen.
            if (scope == 0) {
                Toast.makeText(this@ParkingEvaluateActivity, "请先评价停车场", Toast.LENGTH_SHORT).show()
                return@onClick
            }

            if (images.isNotEmpty()) {

                // Every file is paired with the same key, imgs, one pair per chosen path.
                val list: MutableList<Pair<String, File>> = arrayListOf()
                images.indices.forEach { it ->
                    val file = File(images[it])
                    list.add(("imgs" to file))
                }

                mPresenter.uploadImage(list)
            } else {
                // Without photos the image field is an empty string and no upload step runs.
                mPresenter.startEvaluateResult(ParkEvaluateReq(com.zennomex.renmevik.provider.ext.getUserId(),
                        parkingBean!!.parkid!!,
                        parkingBean!!.parkname!!,
                        scope,
                        parking_report_message.text.toString(), "", serialno!!))
            }

        }

    }

    /**
     * Runs after the upload. It appends each returned src followed by a comma, so two results a
     * and b give "a,b,". That string goes in the image field, with the same score, message and
     * order id as the no-photo path.
     */
    override fun uploadImage(t: List<UploadImageBean>) {
        val sb = StringBuilder()
        t.forEach { b ->
            sb.append(b.src)
            sb.append(",")
        }

        mPresenter.startEvaluateResult(ParkEvaluateReq(com.zennomex.renmevik.provider.ext.getUserId(),
                parkingBean!!.parkid!!,
                parkingBean!!.parkname!!,
                scope,
                parking_report_message.text.toString(), sb.toString(), serialno!!))

    }

    /**
     * New picks are added after the earlier ones, and the grid is redrawn from the full list.
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        images.addAll(imagePath)
        adapter.setData(images)

    }

    override fun initInjectComponent() {
        DaggerParkServiceComponent.builder()
                .activityComponent(activityComponent)
                .uploadModule(UploadModule())
                .parkManagerModule(ParkManagerModule())
                .build()
                .inject(this)
        // Set after injection so that presenter callbacks reach this activity.
        mPresenter.mView = this

    }

    /**
     * A false result does nothing and leaves the screen open.
     */
    override fun getEvaluateResult(result: Boolean) {
        if (!result) return
        myToast("评价停车场成功")
        Bus.send(ParkingEvaluateEvent())
        finishBylayed()
    }

    /**
     * Hands every activity result to the popup, which started the picker.
     */
    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }
}
