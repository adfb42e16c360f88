package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.PointRecordEntity

/**
 * 积分View接口
 * */
interface IntegralView : BaseView {
    //获取本月累计积分
    fun getPointRecordList(result: PointRecordEntity)
    //获取持有积分
    fun getPointTotal(point: Int)
}
