/*
 * Shows a car's brand, number, colour and photo that another screen passes in. actionStart puts
 * the four strings into an Intent bundle under the companion keys and starts this activity.
 * onCreate then runs initData, which copies them into fields, and after it initView, which writes
 * those fields to the views. The photo is loaded through GlideUtils only when a URL was given and
 * the activity is not destroyed.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.passenger.R
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_img_view.*

/**
 * 车辆信息
 */
class ImageViewActivity : BaseActivity(){

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun setLayoutId(): Int = R.layout.activity_img_view


    var imageUrl = ""
    var carBrand = ""
    var carNo = ""
    var carColor = ""

    companion object {
        const val WEB_URL = "imgUrl"
        const val CAR_BRAND = "car_brand"
        const val CAR_NO = "car_no"
        const val CAR_COLOR = "car_color"
        fun actionStart(activity: Activity,url: String,car_brand: String,car_no : String,car_color: String) {
            val bundle = Bundle()
            bundle.putString(WEB_URL,url)
            bundle.putString(CAR_BRAND,car_brand)
            bundle.putString(CAR_NO,car_no)
            bundle.putString(CAR_COLOR,car_color)
            val intent = Intent(activity, ImageViewActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before initView, because initView reads the fields that initData
        // fills; in the other order the views would show the empty defaults.
        initData()
        initView()
    }

    private fun initData() {
        // A missing bundle or missing key falls back to an empty string, so these fields are never
        // null.
        imageUrl = intent.extras?.getString(WEB_URL, "")?: ""
        carBrand = intent.extras?.getString(CAR_BRAND, "")?: ""
        carNo = intent.extras?.getString(CAR_NO, "")?: ""
        carColor = intent.extras?.getString(CAR_COLOR, "")?: ""
    }

    private fun initView() {
        carBrandTv.text = carBrand
        carNoTv.text = carNo
        CarColorTv.text = carColor
        // With an empty URL the image load is skipped, and carImgView keeps whatever the layout
        // gives it.
        if (imageUrl.isNotEmpty() && !AppUtils.getInstance().isDestroy(this)) {
            GlideUtils().loadBitmap(this, imageUrl, carImgView)
        }
    }
}
