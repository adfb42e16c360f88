/*
 * Pairs a user ID with one plate number, without parcelling.
 */
package com.zennomex.renmevik.park.manager.bean

class CarBean(
        val userid: String, //	用户ID
        val carno: String //	车牌号


) {
}
