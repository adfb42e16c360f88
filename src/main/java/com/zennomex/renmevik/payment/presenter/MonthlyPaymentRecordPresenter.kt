/*
 * Requests monthly-card payment records for the given flag, pageSize and limit. Each
 * BaseEntity-wrapped response is passed to MonthlyPaymentRecordView.getMonthlyRecords.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.MonthlyPaymentBean
import com.zennomex.renmevik.payment.presenter.view.MonthlyPaymentRecordView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

class MonthlyPaymentRecordPresenter @Inject constructor() :
    BasePresenter<MonthlyPaymentRecordView>() {

    @Inject
    lateinit var paymentService: PaymentService

    /**
     * 获取月卡缴纳记录
     */
    fun getMonthlyPaymentRecord(flag: Int, pageSize: Int, limit: Int) {
        // There is no checkNetWork guard or showLoading call before this request, so it is sent
        // regardless of network state. The three arguments reach the service exactly as given.
        paymentService.getMonthlyPaymentRecord(
            flag,
            pageSize,
            limit
        ).execute(object : BaseObserver<BaseEntity<MonthlyPaymentBean>>(mView) {

            override fun onNext(t: BaseEntity<MonthlyPaymentBean>) {
                mView?.getMonthlyRecords(t)
            }

        }, lifecycleProvider)
    }
}
