/*
 * Shows a wheel of province names and keeps the item the wheel settles on in selectedProvince. It
 * also passes that item to a single OnProvinceSelectedListener, which is replaced on each set
 * call.
 */
package com.zennomex.renmevik.citypick.city

import android.content.Context
import android.util.AttributeSet
import com.zennomex.renmevik.datepicker.WheelPicker

class ProvincePick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelPicker<String>(context, attrs, defStyleAttr) {

    init {
        itemMaximumWidthText = "0000000000000"
        setOnWheelChangeListener { item, _ ->
            selectedProvince = item
            mOnProvinceSelectedListener?.onProvinceSelected(item)
        }
    }

    var selectedProvince: String = ""
        private set

    private var mOnProvinceSelectedListener: OnProvinceSelectedListener? = null

    interface OnProvinceSelectedListener {
        fun onProvinceSelected(province: String)
    }

    /**
     * A null or empty list is ignored. Unlike the city and district pickers, a new list keeps the
     * current position and calls no listener, so nothing is reported until the wheel changes.
     */
    fun updateProvince(data: List<String>?) {
        if (!data.isNullOrEmpty()) {
            dataList = data
        }
    }

    fun setSelectedProvince(index: Int) {
        setSelectedProvince(index, true)
    }

    /**
     * Delegates to setCurrentPosition; the one-argument overload above passes true for
     * smoothScroll.
     */
    fun setSelectedProvince(index: Int, smoothScroll: Boolean) {
        setCurrentPosition(index, smoothScroll)
    }

    fun setOnProvinceSelectedListener(listener: OnProvinceSelectedListener) {
        mOnProvinceSelectedListener = listener
    }

    fun setOnProvinceSelectedListener(method: (String) -> Unit) {
        mOnProvinceSelectedListener = object : OnProvinceSelectedListener {
            override fun onProvinceSelected(province: String) {
                method.invoke(province)
            }
        }
    }
}
