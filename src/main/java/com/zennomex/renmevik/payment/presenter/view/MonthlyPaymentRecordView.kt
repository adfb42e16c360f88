/*
 * A single callback that receives monthly-pass records wrapped in BaseEntity, the type
 * PaymentService.getMonthlyPaymentRecord emits.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.MonthlyPaymentBean

/**
 * 获取包月记录
 * view接口
 * */
interface MonthlyPaymentRecordView : BaseView {

    fun getMonthlyRecords(records: BaseEntity<MonthlyPaymentBean>)
}
