/*
 * Shows a wheel of city names and keeps the item the wheel settles on in selectedCity. It passes
 * that item to at most one OnCitySelectedListener. Loading a new list with updateCity moves the
 * wheel back to its first entry and reports that entry.
 */
package com.zennomex.renmevik.citypick.city

import android.content.Context
import android.util.AttributeSet
import com.zennomex.renmevik.datepicker.WheelPicker

class CityPick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelPicker<String>(context, attrs, defStyleAttr) {

    /**
     * Property initializers declared below run after this block, so selectedCity and the listener
     * start as empty and null whatever happens here.
     */
    init {
        itemMaximumWidthText = "0000000000000"
        setOnWheelChangeListener { item, position ->
            selectedCity = item
            mOnCitySelectedListener?.onCitySelected(item)
        }
    }

    var selectedCity: String = ""
        private set

    private var mOnCitySelectedListener: OnCitySelectedListener? = null

    interface OnCitySelectedListener {
        fun onCitySelected(city: String)
    }

    /**
     * A null or empty list is ignored and the old list and position stay. Otherwise the listener
     * hears data[0] directly, while selectedCity changes only through the wheel callback.
     */
    fun updateCity(data: List<String>?) {
        if (!data.isNullOrEmpty()) {
            dataList = data
            setCurrentPosition(0, true)
            mOnCitySelectedListener?.onCitySelected(data[0])
        }
    }

    fun setSelectedCity(index: Int) {
        setSelectedCity(index, true)
    }

    fun setSelectedCity(index: Int, smoothScroll: Boolean) {
        setCurrentPosition(index, smoothScroll)
    }

    fun setOnCitySelectedListener(listener: OnCitySelectedListener) {
        mOnCitySelectedListener = listener
    }

    fun setOnCitySelectedListener(method: (String) -> Unit) {
        mOnCitySelectedListener = object : OnCitySelectedListener {
            override fun onCitySelected(city: String) {
                method.invoke(city)
            }
        }
    }
}
