/*
 * Screen callback that receives arrears data as one ArrearsListBean, the type
 * ParkManagerService.getArrearsList emits.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean

/**
 * 欠费列表展示
 */
interface ArrearsListView:BaseView{
    fun getArrearsList(t: ArrearsListBean)
}
