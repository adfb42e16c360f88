/*
 * Immutable event whose only payload is one selected PoiItem.
 */
package com.zennomex.renmevik.passenger.event

import com.amap.api.services.core.PoiItem

class ChoicePointEvent {
    val poiItem: PoiItem

    constructor(poiItem: PoiItem) {
        this.poiItem = poiItem
    }
}
