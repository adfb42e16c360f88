/*
 * Screen callbacks for a parking payment result: the record detail, matching
 * ParkManagerService.getMyParkingRecordDetail, and whether the record was deleted.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail

/**
 * 我的停车缴费结果界面
 */
interface VehiclePaymentResultView:BaseView{

    fun getMyParkingRecordDetail(result:ParkingRecordDetail)

    fun deleteParkingRecord(t:Boolean)
}
