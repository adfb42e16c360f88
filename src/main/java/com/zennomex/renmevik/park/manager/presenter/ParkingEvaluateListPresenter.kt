/*
 * Pages through parking evaluations and deletes one by id via ParkManagerService, passing the
 * wrapped page or the deletion flag to ParkingEvaluateListView. Without network, each call is
 * skipped entirely. Results reach the view only through a safe call on mView.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean
import com.zennomex.renmevik.park.manager.presenter.view.ParkingEvaluateListView
import com.zennomex.renmevik.park.manager.service.ParkManagerService

import javax.inject.Inject

class ParkingEvaluateListPresenter @Inject constructor() :
    BasePresenter<ParkingEvaluateListView>() {
    @Inject
    lateinit var service: ParkManagerService

    /**
     * pageNo and limit are passed through unchanged, and no range check happens here.
     */
    fun getParkingEvaluateListe(pageNo: Int,limit:Int){
        if (!checkNetWork()) {
            return
        }
        service.getParkingEvaluateList(pageNo,limit).execute(object : BaseObserver<BaseEntity<ParkingEvaluateBean>>(mView) {
            // The BaseEntity wrapper is forwarded as received, and this override does not call
            // super.onNext.
            override fun onNext(t: BaseEntity<ParkingEvaluateBean>) {
                mView?.showParkingEvaluateList(t)
            }
        }, lifecycleProvider)
    }


    fun deleteParkingEvaluate(id:Int){
        if (!checkNetWork()) {
            return
        }

        service.deleteParkingEvaluate(id).execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {

                mView?.deleteParkingEvaluate(t)
            }
        }, lifecycleProvider)
    }


}
