/*
 * Screen callback that receives a vehicle's order detail, the type
 * ParkManagerService.getVehicleDetail emits for a plate.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean

/**
 * 车辆缴费
 */
interface VehiclePaymentView:BaseView{

    fun showVehicleDetail(t: VehicleOrderBean)

}
