/*
 * Holds the integer code 101 under AUTHMAINPERMISSION, and its private constructor blocks
 * instantiation.
 */
package com.zennomex.renmevik.passenger.common

class ParkingResultCode private constructor() {
    companion object {
        val AUTHMAINPERMISSION = 101
    }
}
