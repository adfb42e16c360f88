/*
 * Lets the user attach photos to two image grids, choose a province, city and district, and then
 * move on to ReleaseParkingActivity. onCreate wires the two grids, each with its own adapter and
 * its own list of image paths. An add tap on either grid sets type and opens one shared picker
 * popup. The picker's result comes back through onImagePath, which adds it to the list that type
 * selects. The address starts from the app's stored location and can be changed through a lazily
 * built city picker.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.amap.api.location.AMapLocation
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.widgets.citypick.CityPickerPop
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingGridAdapter
import com.zennomex.renmevik.utils.GridItemDecoration
import kotlinx.android.synthetic.main.activity_bind_space.*
import org.jetbrains.anko.startActivity
import java.util.Locale

class BindSpaceActivity : BaseActivity(), PopWdSelectHead.OnCallBackImagePath, View.OnClickListener {

    /**
     * Backs otherRecycler, holds up to six images and is paired with mParkingSpaceRelatedDatas. It
     * is lateinit and only assigned in initRecycler.
     */
    private lateinit var otherAdapter: ParkingGridAdapter
    private lateinit var adapter: ParkingGridAdapter
    /**
     * Paths for the first grid. Every add or delete changes this list and then hands it to
     * adapter.setData.
     */
    private val mParkingSpaceDatas: MutableList<String> by lazy { mutableListOf<String>() }
    private val mParkingSpaceRelatedDatas: MutableList<String> by lazy { mutableListOf<String>() }

    /**
     * These stay empty strings when no location is known and nothing has been picked yet. They are
     * still passed to the city picker as its preselection.
     */
    private var mProvince = ""
    private var mCity = ""
    private var mDistrict = ""
    private var cityPickerPop: CityPickerPop? = null

    override fun setLayoutId(): Int = R.layout.activity_bind_space

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches adapter or otherAdapter, since both are lateinit and
        // set here.
        initRecycler()
        initData()
        initEvent()
    }

    private fun initRecycler() {
        recyclerView.run {
            layoutManager = GridLayoutManager(this@BindSpaceActivity, 3)
            setHasFixedSize(true)
            // The item decoration uses the same span count of 3 and a 10dp gap converted to
            // pixels.
            addItemDecoration(GridItemDecoration(3, AndroidUtils.dip2Px(this@BindSpaceActivity, 10f).toInt()))
            adapter = ParkingGridAdapter(this@BindSpaceActivity).also {
                this@BindSpaceActivity.adapter = it
                // showSelectPic also reads this cap to limit how many images can be picked. For
                // example, with one image already present the picker allows 2.
                it.maxImage = 3
                it.setOnItemAddImageListener(object : ParkingGridAdapter.OnItemAddImageListener {
                    override fun addImage() {
                        // Set before showSelectPic so that both the remaining-slot count and
                        // onImagePath target the first list.
                        this@BindSpaceActivity.type = 0
                        showSelectPic()
                    }

                    override fun delImage(url: String, position: Int) {
                        this@BindSpaceActivity.type = 0
                        // Removes by the adapter position and then pushes the shortened list back
                        // into the grid.
                        this@BindSpaceActivity.mParkingSpaceDatas.removeAt(position)
                        it.setData(this@BindSpaceActivity.mParkingSpaceDatas)
                    }
                })
            }
        }

        otherRecycler.run {
            layoutManager = GridLayoutManager(this@BindSpaceActivity, 3)
            setHasFixedSize(true)
            addItemDecoration(GridItemDecoration(3, AndroidUtils.dip2Px(this@BindSpaceActivity, 10f).toInt()))
            adapter = ParkingGridAdapter(this@BindSpaceActivity).also {
                this@BindSpaceActivity.otherAdapter = it
                it.maxImage = 6
                it.setOnItemAddImageListener(object : ParkingGridAdapter.OnItemAddImageListener {
                    override fun addImage() {
                        this@BindSpaceActivity.type = 1
                        showSelectPic()
                    }

                    override fun delImage(url: String, position: Int) {
                        this@BindSpaceActivity.type = 1
                        this@BindSpaceActivity.mParkingSpaceRelatedDatas.removeAt(position)
                        it.setData(this@BindSpaceActivity.mParkingSpaceRelatedDatas)
                    }
                })
            }
        }
    }

    private fun initData() {
        // If no location is stored, the fields stay empty and the address text is left as the
        // layout sets it.
        val location: AMapLocation? = RenmeVikApp.instance.location

        if (location != null) {
            mProvince = location.province
            mCity = location.city
            mDistrict = location.district
            // The three values fill the choice_address format in the order province, city,
            // district.
            address.text = String.format(Locale.getDefault(), getStringExt(R.string.choice_address), mProvince, mCity, mDistrict)
        }
    }

    private fun initEvent() {
        address.onClick(this)
        plateNo.onClick(this)
        commit.onClick(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.address -> {
                // Built on the first tap and reused afterwards. Its listener writes the chosen
                // values back into the fields and the label.
                if (cityPickerPop == null) {
                    cityPickerPop = CityPickerPop(this).also {
                        it.setOnCityChooseListener(object : CityPickerPop.OnCityChooseListener {
                            override fun onCityChoose(province: String, city: String, district: String) {
                                mProvince = province
                                mCity = city
                                mDistrict = district
                                address.text = String.format(Locale.getDefault(), getStringExt(R.string.choice_address), mProvince, mCity, mDistrict)
                            }
                        })
                    }
                }
                // Preselects the current values, so the picker opens at the last choice or the
                // located area.
                cityPickerPop?.setSelectedDate(mProvince, mCity, mDistrict, false)
                cityPickerPop?.show()
            }
            R.id.plateNo -> {

            }
            R.id.commit -> {
                // Opens the next screen with no extras. The picked images and address are not
                // passed along here.
                startActivity<ReleaseParkingActivity>()
            }
        }
    }

    private var type = 0//选图目标，0=车位图片，1=车位相关图片

    private fun showSelectPic() {
        // Remaining slots equal the cap minus the images already present. For example, with 6
        // allowed and 4 present, 2 may be picked.
        var max
                = when (type) {
            0 -> {
                adapter.maxImage - this.mParkingSpaceDatas.size
            }
            else -> {
                otherAdapter.maxImage - this.mParkingSpaceRelatedDatas.size
            }
        }

        // The popup and its options are set only once. The max count is set again on every call
        // because it changes as images are added or removed.
        if (popupPicture == null) {
            popupPicture = PopWdSelectHead(this@BindSpaceActivity)
                    .setCompress(true)
                    .setEnableCrop(false)
                    .setSelectionMode(2)//多选
                    .setRotateEnable(false)
            popupPicture?.setOnCallBackImagePath(this)
        }

        popupPicture?.setMaxSelectNum(max)
        popupPicture?.show()
    }

    private var popupPicture: PopWdSelectHead? = null

    /**
     * The paths are appended to whichever list type named when the popup was last opened, and that
     * grid is refreshed.
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        when (type) {
            0 -> {
                this@BindSpaceActivity.mParkingSpaceDatas.addAll(imagePath)
                adapter.setData(this@BindSpaceActivity.mParkingSpaceDatas)
            }
            else -> {
                this@BindSpaceActivity.mParkingSpaceRelatedDatas.addAll(imagePath)
                otherAdapter.setData(this@BindSpaceActivity.mParkingSpaceRelatedDatas)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to the popup, once it exists, without checking requestCode here.
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }
}
