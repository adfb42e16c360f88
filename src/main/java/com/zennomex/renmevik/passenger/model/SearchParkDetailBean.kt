/*
 * Extends MapPark, adding only a read-only integer type that defaults to zero.
 */
package com.zennomex.renmevik.passenger.model

class SearchParkDetailBean(val type: Int = 0) : MapPark() {


}
