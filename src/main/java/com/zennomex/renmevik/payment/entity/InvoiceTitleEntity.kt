package com.zennomex.renmevik.payment.entity

import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle

/**
 @描述 发票提交列表: the chosen title (header) and the rows below it
 */
class InvoiceTitleEntity(var title: InvoiceTitle?, var data: MutableList<InvoiceCommitEntity>)
