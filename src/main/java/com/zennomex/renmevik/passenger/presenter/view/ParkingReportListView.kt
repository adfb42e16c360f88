/*
 * Lists the callbacks for a parking report list. A success delivers a BaseEntity of reports, and a
 * failure delivers an error message.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.park.manager.bean.ParkingReportBean

interface ParkingReportListView : BaseView {
    fun getParkingReportListResult(result: BaseEntity<ParkingReportBean>)
    /**
     * The message may be null, so an implementation needs a fallback text.
     */
    fun getParkingReportFailed(errMsg: String?)


}
