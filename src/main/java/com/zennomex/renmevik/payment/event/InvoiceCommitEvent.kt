package com.zennomex.renmevik.payment.event

import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle

/**
 * 单位抬头
 */
class InvoiceCommitEvent (
    val invoiceTitle : InvoiceTitle
)
