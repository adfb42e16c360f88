/*
 * Plate record in which only plate_number and time may be null.
 */
package com.zennomex.renmevik.passenger.model

class PlateBean constructor(
        val ckid: String,
        val code: String,
        val plate_number: String?,
        val time: String?,
        val id: String,
        val flag: String
)
