package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean

/**
 * 提现记录界面View层接口
 * */
interface DepositRecordView : BaseView {
    /**
     * 获取提现记录
     * @param  result:提现记录
     * */
    fun getDepositRecordList(result: BaseEntity<DepositRecordBean>)
}
