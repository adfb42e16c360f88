/*
 * Read-only vehicle position record; plateNo, reportTime and road may be null.
 */
package com.zennomex.renmevik.passenger.model

class CarBean(
        val plateNo: String?,
        val reportTime: String?,
        val road: String?,
        val longitude: Double,
        val latitude: Double,
        val dist: Double)
