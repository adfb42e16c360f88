/*
 * Groups seven nullable, read-only strings: url, code, desc, params, router, method and
 * jsonString.
 */
package com.zennomex.renmevik.passenger.model

class WebParamBean(
    val url: String?,
    val code: String?,
    val desc: String?,
    val params: String?,
    val router: String?,
    val method: String?,
    val jsonString: String?
)
