package com.zennomex.renmevik.park.manager.bean

/**
 * Level runs from 1 for many free spaces to 4 for none; pic may hold several images separated by
 * commas.
 */
class ParkingEvaluateBean(
        val id: Int, //记录id
        val parkname: String, //停车场名称
        val address: String, // 停车场地址
        val level: Int, //评价等级  1:好多车位  2:车位较多 3:车位紧张 4:无车位
        val note: String,  //说明
        val parkid: String,//停车场编码
        val pic: String  //图片,多张以逗号分隔
) {
}
