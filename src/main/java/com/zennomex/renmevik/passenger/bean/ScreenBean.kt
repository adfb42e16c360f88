/*
 * One filter option: a title, icon and background ints, and three selection flags that start off.
 */
package com.zennomex.renmevik.passenger.bean

class ScreenBean(
    val title: String,
    val icon: Int,
    val bg: Int,
    var selectShared: Boolean = false,//共享车位
    var selectDc: Boolean = false,//直流
    var selectBattery: Boolean = false//电池箱
) {
}
