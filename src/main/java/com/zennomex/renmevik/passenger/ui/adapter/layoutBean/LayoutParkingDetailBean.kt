/*
 * Tags a parking-detail list item with one of five layout codes, 1 to 5; the code is the only data
 * the item carries.
 */
package com.zennomex.renmevik.passenger.ui.adapter.layoutBean

class LayoutParkingDetailBean {
    val type: Int

    companion object {
        const val LAYOUT_DETAILS_HEADER = 1
        const val LAYOUT_DETAILS_PLATE_DETAILS = 2
        const val LAYOUT_DETAILS_PAY_TYPE = 3
        const val LAYOUT_DETAILS_SUBSCRIBE_PLATE = 4
        const val LAYOUT_DETAILS_CHARGE_PILE = 5
    }

    constructor(type: Int) {
        this.type = type
    }
}
