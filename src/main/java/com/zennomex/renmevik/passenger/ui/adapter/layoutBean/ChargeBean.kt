/*
 * Holds one charging-port row as display strings, plus a type that marks the row as content or
 * footer for a list adapter.
 */
package com.zennomex.renmevik.passenger.ui.adapter.layoutBean

class ChargeBean {

    val free: String
    val total : String
    val chargePort: String
    val power : String
    val tension : String
    val type: Int

    companion object {
        const val LAYOUT_CONTENT: Int = 1
        const val LAYOUT_FOOTER: Int = 2
    }

    constructor(
        free: String,
        total: String,
        chargePort: String,
        power: String,
        tension: String,
        type: Int
    ) {
        this.free = free
        this.total = total
        this.chargePort = chargePort
        this.power = power
        this.tension = tension
        this.type = type
    }

    /**
     * Footer rows carry no figures, so every text field is set to an empty string.
     */
    constructor(type: Int) : this("", "", "", "", "", type)
}
