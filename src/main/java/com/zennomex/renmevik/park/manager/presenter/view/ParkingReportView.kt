/*
 * Screen callbacks for filing a road damage report: the submit and cancel outcomes as Booleans,
 * and a list of uploaded-image results.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean

/**
 * 道路损坏上报
 */
interface ParkingReportView:BaseView{
    fun getParkingReport(result:Boolean)

    fun uploadImage(t:List<UploadImageBean>)

    fun getCancelReportResult(result:Boolean)
}
