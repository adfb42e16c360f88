/*
 * Carries an advert's time value, picture URL and link URL, all read-only.
 */
package com.zennomex.renmevik.passenger.bean

class AdMessageBean(val adTime : Int ,val adPictureUrl : String ,val adUrl : String)
