package com.zennomex.renmevik.park.manager.bean

/**
 * totalfee and haspay are strings here but floats in ArrearsBean; status runs from 0 for still
 * parked to 4 for evaluated.
 */
class ParkingOrderBean(
        val parkid: String?,                                        //停车场ID
        val parkname: String?,                                      //停车场名称
        val address: String?,                                       //停车场地址
        val serialno: String?,
        val carno: String,                                          //车牌号
        val intime: String,                                         //入场时间, yyyy-MM-dd HH:mm:ss
        val outtime: String,                                        // 出场时间, yyyy-MM-dd HH:mm:ss
        val status: Int,                                            // 0:进场中 1:待支付 2:已支付 3:已出场 4:已评价
        val totalfee : String?,                                     // 总应缴金额,单位:元，单发车模式未结算的订单此字段为空
        val haspay: String?,                                       // 已支付金额, 单位:元
        val carflag :Int,
        val isevaluation :Boolean                                  //是否可以评价


) {

}
