/*
 * Screen callbacks for the user's bound vehicles: the list as BindCarBean items, the type
 * ParkManagerService.getBindCarList emits, and the unbind outcome.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.BindCarBean

/**
 *  绑定车辆界面(用户端)
 */
interface MyVehicleView:BaseView{
    fun getBindCarDetail()

    fun getCarListResult(result: List<BindCarBean>)

    fun getUnBindCarResult(result: Boolean)
}
