/*
 * Maps vehicle type letters to drawable IDs and parking type numbers to string IDs through one
 * lazily created shared instance.
 */
package com.zennomex.renmevik.passenger.utils

import com.zennomex.renmevik.passenger.R

class VehicleUtils private constructor() {


    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: VehicleUtils by lazy { VehicleUtils() }
    }

    /**
     * Only F, V and P map to drawables; null or any other string, including lowercase letters,
     * returns 0.
     */
    fun getCarType(type: String?): Int {
        if (type == null)
            return 0
        return when (type) {
            "F" -> R.drawable.car_type_free_car
            "V" -> R.drawable.park_manager_car_type_month_vip
            "P" -> R.drawable.car_type_privilege_vehicle
            else -> {
                0
            }
        }
    }


    fun getParkingType(type: Int?): Int {
        if (type == null)
            return 0

        // Any value other than 0 or 1, such as 5 or -1, falls to parking_type03.
        val id: Int = when (type) {
            0 -> {
                R.string.parking_type

            }
            1 -> {
                R.string.parking_type02
            }

            else -> {
                R.string.parking_type03
            }
        }
        return id
    }
}
