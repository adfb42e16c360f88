/*
 * Carries optional report text fields, each null by default, plus a mutable URL list that starts
 * empty.
 */
package com.zennomex.renmevik.passenger.model

class ReportValueBean(val address: String? = null, val parkingName: String? = null, val plateNumber: String? = null, val parkingNumber: String? = null,
                      val reportMsg: String? = null, var url: MutableList<String> = mutableListOf())
