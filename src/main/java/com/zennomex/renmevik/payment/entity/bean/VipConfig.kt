/*
 * Holds one monthly plan option: its id, month count, fee, title and description.
 */
package com.zennomex.renmevik.payment.entity.bean

class VipConfig (
 val id : Int,
 val month : Int,
    //包月费用
 val amount : Float,
    //服务名称
 val title : String,
    //描述
 val desc : String
)
