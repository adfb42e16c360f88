/*
 * Screen callbacks for binding a vehicle: Boolean outcomes for the car binding and the licence
 * binding, and one uploaded-image result.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean

/**
 * 用户绑定车辆
 */
interface BindVehicleView:BaseView{

    fun getBindCarResult(result: Boolean)

    fun uploadImage(t:UploadImageBean)

    fun getBindLicense(result: Boolean)
}
