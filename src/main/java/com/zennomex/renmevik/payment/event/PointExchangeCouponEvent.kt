/*
 * An empty event class whose receivers can tell it apart only by its type.
 */
package com.zennomex.renmevik.payment.event

class PointExchangeCouponEvent
