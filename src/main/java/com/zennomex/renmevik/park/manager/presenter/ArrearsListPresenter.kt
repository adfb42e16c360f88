/*
 * Loads the arrears list for one car number through ParkManagerService and passes the resulting
 * bean to ArrearsListView. Dagger builds the presenter through its @Inject constructor and then
 * fills the service field.
 */
package com.zennomex.renmevik.park.manager.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean
import com.zennomex.renmevik.park.manager.presenter.view.ArrearsListView
import com.zennomex.renmevik.park.manager.service.ParkManagerService

import javax.inject.Inject

class ArrearsListPresenter @Inject constructor() : BasePresenter<ArrearsListView>() {
    @Inject
    lateinit var parkManagerService: ParkManagerService

    fun requestArrearsList(carNo: String) {
        // With no network the request is skipped, and the view gets no callback at all.
        if (!checkNetWork()) return
        execute(parkManagerService.getArrearsList(carNo), object : BaseObserver<ArrearsListBean>(mView) {
            override fun onNext(t: ArrearsListBean) {
                mView?.getArrearsList(t)
            }
        }, getLifecycleProvider())
    }
}
