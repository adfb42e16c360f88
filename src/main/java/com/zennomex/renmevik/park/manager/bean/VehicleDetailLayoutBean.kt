/*
 * Holds only a layout type for one row of the vehicle detail list, and the IntDef annotation lets
 * lint limit that type to the three constants in the companion.
 */
package com.zennomex.renmevik.park.manager.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * 车辆详情中的条目,用于填充车辆详情的recyclerview
 */
class VehicleDetailLayoutBean(@VehicleLayoutType val layoutType: Int) {

    /**
     * SOURCE retention keeps the annotation out of the compiled class, since it serves only lint
     * checks on arguments.
     */
    @Retention(SOURCE)
    @IntDef(VEHICLE_DETAIL_LAYOUT_HEAD, VEHICLE_DETAIL_LAYOUT_PARKING, VEHICLE_DETAIL_LAYOUT_PAY)
    annotation class VehicleLayoutType

    companion object{
        /**
         * 车辆详情头布局
         */
        const val VEHICLE_DETAIL_LAYOUT_HEAD = 0

        /**
         * 带有分割线的停车时间布局
         */
        const val VEHICLE_DETAIL_LAYOUT_PARKING = 1

        /**
         * 有默认值的缴费金额布局
         */
        const val VEHICLE_DETAIL_LAYOUT_PAY = 2
    }

}
