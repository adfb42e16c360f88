/*
 * Dialog that wraps a CityPicker between a cancel button and a confirm button. initView finds the
 * picker and buttons in mMenuView and wires them up. Confirm reads the picker's current province,
 * city and district, hands them to the listener given to setOnCityChooseListener if there is one,
 * and then closes the dialog. Cancel only closes it. setSelectedDate moves the picker only after
 * initView has assigned mCityPicker; before that the call does nothing.
 */
package com.zennomex.renmevik.base.widgets.citypick

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.widgets.popup.BaseDialog
import com.zennomex.renmevik.citypick.CityPicker

class CityPickerPop(context: Context) : BaseDialog(context) {

    private var mCancelButton: TextView? = null
    private var mDecideButton: TextView? = null
    private var mCityPicker: CityPicker? = null
    private var mOnDateChooseListener: OnCityChooseListener? = null

    override fun initLayoutId(): Int {
        return R.layout.dialog_city
    }

    override fun topView(): View {
        return mMenuView.findViewById<View>(R.id.pop_layout)
    }

    override fun initView() {
        mCityPicker = mMenuView.findViewById(R.id.cityDialog)
        mCancelButton = mMenuView.findViewById(R.id.btn_dialog_date_cancel)
        mDecideButton = mMenuView.findViewById(R.id.btn_dialog_date_decide)
        //取消
        mCancelButton!!.setOnClickListener { dismiss() }
        //确定
        mDecideButton!!.setOnClickListener {
            // With no listener set, confirm just closes the dialog.
            if (mOnDateChooseListener != null) {
                mOnDateChooseListener!!.onCityChoose(
                    mCityPicker!!.currentProvince,
                    mCityPicker!!.currentCity,
                    mCityPicker!!.currentDistrict
                )
            }
            dismiss()
        }
    }


    fun setSelectedDate(
        mSelectedProvince: String,
        mSelectedCity: String,
        mSelectedDistrict: String,
        b: Boolean?
    ) {
        // The b argument is not used here; the picker always receives false.
        mCityPicker?.setDate(mSelectedProvince, mSelectedCity, mSelectedDistrict, false)
    }


    fun setOnCityChooseListener(onCityChooseListener: OnCityChooseListener) {
        this.mOnDateChooseListener = onCityChooseListener
    }

    interface OnCityChooseListener {
        fun onCityChoose(province: String, city: String, district: String)
    }

}
