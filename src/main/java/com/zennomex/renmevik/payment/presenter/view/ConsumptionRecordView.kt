package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.RechargeBean

/**
 * 获取消费记录及充值记录
 * consumption
 * 接口
 * */
interface ConsumptionRecordView : BaseView {

    /**
     * 获取消费及充值记录
     * */
    fun getConsumptionRechargeList(result: BaseEntity<RechargeBean>)
}
