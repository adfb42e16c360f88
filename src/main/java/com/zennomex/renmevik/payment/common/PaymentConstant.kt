/*
 * Holds the "orderList" key as a compile-time constant on the companion object.
 */
package com.zennomex.renmevik.payment.common

class PaymentConstant {

    companion object {
        const val INVOICE_CREATOR_ORDER = "orderList"
    }

}
