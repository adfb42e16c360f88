/*
 * Callbacks for the vehicle monthly-pass screen: the pass configuration or its failure, the order
 * submission result, a vehicle's pass details and the payment-password check.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.CheckPayPassword
import com.zennomex.renmevik.payment.entity.bean.VehicleVipBean
import com.zennomex.renmevik.payment.entity.bean.VipConfig

/**
 * 车辆包月界面View层
 * */
interface MonthlyPaymentView : BaseView {

    /**
     * 获取月卡配置
     * */
    fun getVipConfig(result: BaseEntity<VipConfig>)

    /**
     * 提交月卡订单
     * */
    fun getMonthlyPayment(result: String)

    /**
     * 获取月卡配置接口失败处理
     * */
    fun getVipConfigError()

    /**
     * The type matches what PaymentService.searchVehicleMonthlyDetail emits.
     */
    fun getVehicleVipDetail(result: VehicleVipBean)

    /**
     * Takes the whole CheckPayPassword object rather than a boolean.
     */
    fun checkPaymentPsd(result: CheckPayPassword)
}
