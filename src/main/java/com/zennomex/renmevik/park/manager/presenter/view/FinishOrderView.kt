/*
 * Screen callbacks for completed parking orders: a paged order list, one order's parking detail,
 * an arrears detail, and whether a record was deleted.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean

/**
 * 已完成停车订单
 */
interface FinishOrderView:BaseView{

    fun showParkingDetail(t:VehicleOrderBean)

    /**
     * Takes the whole BaseEntity wrapper that ParkManagerService.startParkingRecordListByPage
     * emits, not only the order beans.
     */
    fun getFinishOrder(result:BaseEntity<ParkingOrderBean>)

    fun deleteRecord(t:Boolean)

    fun showArrearageDetail(arrearsBean:ArrearsListBean)
}
