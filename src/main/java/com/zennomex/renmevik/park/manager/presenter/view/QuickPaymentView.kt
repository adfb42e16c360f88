/*
 * Screen callbacks for quick payment: a vehicle list, an order detail, arrears data and an arrears
 * count, and a history plate entry of the local database type DbParkPlateBean.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.bean.CarBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.db.DbParkPlateBean

/**
 * 快速缴费界面
 */
interface QuickPaymentView : BaseView {

    /**
     * Takes the same List<CarBean> that ParkManagerService.getVehicleList emits.
     */
    fun showVehicleList(carBeans: List<CarBean>)

    /**
     * 显示车牌信息
     */
    fun showVehicleDetail(vehicles: VehicleOrderBean)


    /**
     * 显示欠费记录
     */
    fun showArrearsList(bean: ArrearsListBean)

    /**
     * 添加历史车牌记录
     */
    fun showHistoryList(dbParkPlateBean: DbParkPlateBean)

    /**
     * 显示欠费条数
     */
    fun showArrearsCount(size:Int)
}
