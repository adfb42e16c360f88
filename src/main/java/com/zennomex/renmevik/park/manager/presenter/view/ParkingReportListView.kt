/*
 * Screen callbacks for the road damage report list: a page wrapper of ParkingReportBean, a cancel
 * outcome, and a failure message as plain text.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean

/**
 * 道路损坏上报列表，照片信息
 */
interface ParkingReportListView : BaseView {
    fun getParkingReportListResult(result: BaseEntity<ParkingReportBean>)

    fun getCancelReportResult(t: Boolean)

    fun getParkingReportFailed(msg:String)

}
