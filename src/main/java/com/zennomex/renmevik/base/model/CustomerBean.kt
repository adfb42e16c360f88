/*
 * Holds a customer whose fields are all nullable except isSelected, which starts false.
 */
package com.zennomex.renmevik.base.model

class CustomerBean (
    val id:Long?,
    val type: Int?,
    val phoneNumber:String?,
    val name:String?,
    val faceImage:String?,
    val addrLocationBO: LocationBo?,
    var isSelected : Boolean = false
)
