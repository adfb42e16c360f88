/*
 * Screen callbacks for the parking evaluation list: a page wrapper of ParkingEvaluateBean, as
 * ParkManagerService.getParkingEvaluateList emits, and the delete outcome.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean

/**
 *  停车评价页面
 */
interface ParkingEvaluateListView:BaseView{

    fun showParkingEvaluateList(result:BaseEntity<ParkingEvaluateBean>)

    fun deleteParkingEvaluate(t:Boolean)
}
