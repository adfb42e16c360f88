/*
 * Screen callbacks for submitting a parking evaluation: a Boolean submit outcome and a list of
 * uploaded-image results.
 */
package com.zennomex.renmevik.park.manager.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean

/**
 * 停车评价
 */
interface ParkingEvaluateView:BaseView{

    fun getEvaluateResult(result: Boolean)

    fun uploadImage(t: List<UploadImageBean>)
}
