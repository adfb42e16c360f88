/*
 * Lists the callbacks for filing a parking report. They report submit and cancel success flags and
 * the list of uploaded images.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean

interface ParkingReportView : BaseView {
    fun getParkingReport(isSuccess: Boolean)
    fun uploadImage(uploadList: List<UploadImageBean>)
    fun getCancelReportResult(success: Boolean)
}
