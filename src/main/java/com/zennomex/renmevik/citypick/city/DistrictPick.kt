/*
 * Shows a wheel of district names and passes the item the wheel settles on to a single
 * OnDistrictSelectedListener. A newly loaded list always restarts at index 0 and announces that
 * first district.
 */
package com.zennomex.renmevik.citypick.city

import android.content.Context
import android.util.AttributeSet
import com.zennomex.renmevik.datepicker.WheelPicker

class DistrictPick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelPicker<String>(context, attrs, defStyleAttr) {

    init {
        itemMaximumWidthText = "0000000000000"
        setOnWheelChangeListener { item, _ ->
            selectedDistrict = item
            mOnDistrictSelectedListener?.onDistrictSelected(item)
        }
    }

    private var selectedDistrict: String = ""

    private var mOnDistrictSelectedListener: OnDistrictSelectedListener? = null

    interface OnDistrictSelectedListener {
        fun onDistrictSelected(district: String)
    }

    /**
     * A null or empty list leaves the current list and position untouched and sends no
     * notification. Otherwise the wheel moves to index 0 and data[0] goes straight to the
     * listener.
     */
    fun updateDistrict(data: List<String>?) {
        if (!data.isNullOrEmpty()) {
            dataList = data
            setCurrentPosition(0, true)
            mOnDistrictSelectedListener?.onDistrictSelected(data[0])
        }
    }

    fun setOnDistrictSelectedListener(listener: OnDistrictSelectedListener) {
        mOnDistrictSelectedListener = listener
    }

    /**
     * Wraps the lambda in an OnDistrictSelectedListener, replacing any listener set earlier,
     * because only one is kept.
     */
    fun setOnDistrictSelectedListener(method: (String) -> Unit) {
        mOnDistrictSelectedListener = object : OnDistrictSelectedListener {
            override fun onDistrictSelected(district: String) {
                method.invoke(district)
            }
        }
    }

    fun setSelectedDistrict(index: Int) {
        setSelectedDistrict(index, true)
    }

    fun setSelectedDistrict(index: Int, smoothScroll: Boolean) {
        setCurrentPosition(index, smoothScroll)
    }
}
