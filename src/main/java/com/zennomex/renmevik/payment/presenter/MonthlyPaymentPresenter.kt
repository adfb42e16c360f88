/*
 * Drives the monthly-card screen. Each public method first checks the network, then shows loading
 * on the view, sends one PaymentService request and passes its result to one MonthlyPaymentView
 * callback. The view is reached only through the nullable mView, so if no view is attached the
 * results are not delivered. The methods share no state, and the presenter does not enforce any
 * order among the four requests.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.data.protocol.MonthlyPaymentReq
import com.zennomex.renmevik.payment.entity.bean.CheckPayPassword
import com.zennomex.renmevik.payment.entity.bean.VehicleVipBean
import com.zennomex.renmevik.payment.entity.bean.VipConfig
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.payment.presenter.view.MonthlyPaymentView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

/**
 * Description: 月卡缴纳的Presenter<br>
 */
class MonthlyPaymentPresenter @Inject constructor() : BasePresenter<MonthlyPaymentView>() {

    /**
     * This field is injected, so it must be set before any method runs; otherwise the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: PaymentService

    fun searchVehicleMonthlyDetail(
        plateNo: String
    ) {
        // When checkNetWork returns false, the method returns before showLoading. No loading state
        // is raised and no request is sent.
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        service.searchVehicleMonthlyDetail(
            plateNo
        ).execute(object : BaseObserver<VehicleVipBean>(mView) {

            override fun onNext(t: VehicleVipBean) {
                mView?.getVehicleVipDetail(t)
            }
        }, lifecycleProvider)

    }

    /**
     * 加载月卡信息列表
     */
    fun requestMonthlyConfig() {
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        service.requestMonthlyConfig().execute(object : BaseObserver<BaseEntity<VipConfig>>(mView) {

            override fun onNext(t: BaseEntity<VipConfig>) {
                mView?.getVipConfig(t)
            }

            // super.onError runs first so that BaseObserver's shared error handling still happens.
            // Then the view is told that loading the config failed. This is the only request in
            // this presenter that has a view-specific error callback.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.getVipConfigError()
            }

        }, lifecycleProvider)
    }

    /**
     * 办理月卡
     */
    fun requestMonthlyPayment(req: MonthlyPaymentReq) {
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        // The String result is passed to getMonthlyPayment unchanged, and this presenter does not
        // parse it.
        service.requestMonthlyPayment(req).execute(object : BaseObserver<String>(mView) {

            override fun onNext(t: String) {
                mView?.getMonthlyPayment(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 校验支付密码
     */
    fun checkPayPasswordSuccess(it: String) {
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        // The parameter it is passed unchanged to checkPaymentPwd. The CheckPayPassword result
        // goes to checkPaymentPsd without being inspected, so judging the outcome is left to the
        // view.
        service.checkPaymentPwd(it).execute(
            object : BaseObserver<CheckPayPassword>(mView) {

                override fun onNext(t: CheckPayPassword) {
                    mView?.checkPaymentPsd(t)
                }
            }, lifecycleProvider
        )
    }

}
