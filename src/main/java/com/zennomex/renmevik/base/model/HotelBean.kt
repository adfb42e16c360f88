/*
 * Holds one hotel record; every field except id and rank is nullable, so readers must handle
 * missing text, photo and distance values.
 */
package com.zennomex.renmevik.base.model

/**
 * This is a plain class, not a data class, so two instances are equal only by reference; lat, lng
 * and rank can be reassigned after construction.
 */
class HotelBean (
    val     id:         Long,
    val     hotelName: String?,
    val     hotelType: String?,
    val     hotelTypes: String?,
    val     hotelAddress: String?,
    val     hotelPhonenum: String?,
    val     hotelPhoto: String?,
    val     hotelParticulars: String?,
    val     openingDate: String?,
    val     furnishedDate: String?,
    val     createTime: String?,
    val     transportationService: String?,
    val     leisureEntertainment: String?,
    val     recreationSportsFacilities: String?,
    val     commercialServices: String?,
    val     transportationServiceLabel: String?,
    val     leisureEntertainmentLabel: String?,
    val     recreationSportsFacilitiesLabel: String?,
    val     commercialServicesLabel: String?,
    val     distance: Double?,
    val     dist: Double?,
    var     lat: String?,
    var     lng: String?,
    var     rank:Int
)
