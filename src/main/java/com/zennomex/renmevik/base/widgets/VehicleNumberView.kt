/*
 * Shows a vehicle plate split across two text views from the inflated layout: the first two
 * characters go in tvFront and the rest in tvAfter. XML attributes set the color, size and initial
 * number, and setPlateNumber can change the number later.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.getColorExt
import kotlinx.android.synthetic.main.view_vehicle_number.view.*
import org.jetbrains.anko.px2dip

/**
 * 车牌View
 */
class VehicleNumberView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var plateColor = Color.WHITE
    private val plateSize: Int
    private val plateNumber: String?

    init {
        // Attributes are read and recycled before inflation, and the layout must be inflated
        // before tvFront and tvAfter are used below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.VehicleNumberView, defStyleAttr, 0)
        plateColor = array.getColor(R.styleable.VehicleNumberView_plateColor, Color.WHITE)
        plateSize = array.getDimensionPixelSize(R.styleable.VehicleNumberView_plateSize, -1)
        plateNumber = array.getString(R.styleable.VehicleNumberView_plateNo)
        array.recycle()
        View.inflate(context, R.layout.view_vehicle_number, this)

        // White is both the default and the marker for no color, so an explicit white attribute
        // leaves the layout's text color as it is.
        if (plateColor != Color.WHITE) {
            tvFront.setTextColor(plateColor)
            tvAfter.setTextColor(plateColor)
        }
        // -1 marks a missing size; the pixel value is converted to dip and passed to textSize.
        if (plateSize != -1) {
            tvFront.textSize = px2dip(plateSize)
            tvAfter.textSize = px2dip(plateSize)
        }
        plateNumber?.let {
            if (it.isNotEmpty()) setPlateNumber(it)
        }

    }

    // Strings of two characters or fewer are ignored; for example, "AB12345" puts "AB" in tvFront
    // and "12345" in tvAfter.
    fun setPlateNumber(plateNumber: String) {
        if (plateNumber.isNotEmpty() && plateNumber.length > 2) {
            tvFront.text = plateNumber.substring(0, 2)
            tvAfter.text = plateNumber.substring(2, plateNumber.length)
        }
    }
}
