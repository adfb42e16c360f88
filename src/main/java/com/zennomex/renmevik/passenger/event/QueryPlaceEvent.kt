/*
 * Immutable event that pairs an Int type with a DBQueryAddressBean; the constructor takes type
 * first, then message.
 */
package com.zennomex.renmevik.passenger.event

import com.zennomex.renmevik.passenger.db.DBQueryAddressBean

class QueryPlaceEvent {

    val message: DBQueryAddressBean

    val type: Int

    constructor(type: Int, message: DBQueryAddressBean) {
        this.type = type
        this.message = message
    }

}
