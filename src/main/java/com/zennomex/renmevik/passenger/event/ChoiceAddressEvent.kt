/*
 * Immutable event that carries a chosen address, its display name, a type string and a map
 * coordinate. The field named poiItem holds a LatLng here.
 */
package com.zennomex.renmevik.passenger.event

import com.amap.api.maps.model.LatLng

class ChoiceAddressEvent {

    val address: String
    val addressName: String
    val type: String
    val poiItem: LatLng

    constructor(address: String, addressName: String, type: String, poiItem: LatLng) {
        this.address = address
        this.addressName = addressName
        this.type = type
        this.poiItem = poiItem
    }
}
