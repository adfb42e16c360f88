/*
 * Gives the three AMapOrderActivity click types readable names without changing them, so each
 * alias and its original can be used in place of the other.
 */
package com.zennomex.renmevik.passenger.ui.activity

/**
 * The names AMapOrderActivity uses for its call-phone permission listeners: 1 dials the service
 * number, 2 the driver of the socket message, 3 the driver of the published order.
 */
typealias CallPhoneListener1 = AMapOrderActivityOnClick1
typealias CallPhoneListener2 = AMapOrderActivityOnClick2
typealias CallPhoneListener3 = AMapOrderActivityOnClick3
