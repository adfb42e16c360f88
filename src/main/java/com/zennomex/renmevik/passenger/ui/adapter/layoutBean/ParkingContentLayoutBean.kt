/*
 * Describes one item of a parking content list: a layout type from the constants 0 to 4, an
 * optional plate and a space count.
 */
package com.zennomex.renmevik.passenger.ui.adapter.layoutBean

import android.support.annotation.IntDef
import com.zennomex.renmevik.passenger.model.PlateBean
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ParkingContentLayoutBean {
    val type: Int
    var plateBean: PlateBean? = null
    var spaceCount = 0

    @IntDef(
        PARKING_LAYOUT_HEAD,
        PARKING_LAYOUT_INFORMATION,
        PARKING_LAYOUT_SUBSCRIBE,
        PARKING_LAYOUT_PLATE_NUM,
        PARKING_LAYOUT_PAY_MODE
    )
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class SpaceCount

    companion object {
        const val PARKING_LAYOUT_HEAD = 0
        const val PARKING_LAYOUT_INFORMATION = 1
        const val PARKING_LAYOUT_SUBSCRIBE = 2
        const val PARKING_LAYOUT_PLATE_NUM = 3
        const val PARKING_LAYOUT_PAY_MODE = 4
    }

    /**
     * spaceCount has no default but follows the defaulted plateBean, so a caller can leave out the
     * plate only by naming the argument, e.g. ParkingContentLayoutBean(PARKING_LAYOUT_HEAD,
     * spaceCount = 3).
     */
    constructor(type: Int, plateBean: PlateBean? = null, spaceCount: Int) {
        this.type = type
        this.plateBean = plateBean
        this.spaceCount = spaceCount
    }
}
