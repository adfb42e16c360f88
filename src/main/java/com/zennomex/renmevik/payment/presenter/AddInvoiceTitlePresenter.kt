/*
 * Adds, updates and deletes invoice titles for the add-invoice-title screen. Add and update both
 * take an AddInvoiceReq, and delete takes only the title's id. All three methods follow the same
 * order: check the network, show loading, call PaymentService, then run the observable with
 * lifecycleProvider. The view gets a separate callback for each operation, so it can tell which
 * request a Boolean result belongs to.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.data.protocol.AddInvoiceReq
import com.zennomex.renmevik.payment.presenter.view.AddInvoiceTitleView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

class AddInvoiceTitlePresenter @Inject constructor() : BasePresenter<AddInvoiceTitleView>(){
    @Inject
    lateinit var paymentService: PaymentService
    /**
     *  添加单位抬头
     */

    fun startAddInvoiceTitleResult(req: AddInvoiceReq) {
        if(!checkNetWork()){ return }
        mView?.showLoading()
        // A new title is sent with the same request type that an update uses.
        val observable = paymentService.getAddInvoiceTitleResult(req)
        execute(observable,object : BaseObserver<Boolean>(mView){
            override fun onNext(t : Boolean){
                // The base onNext runs before the view callback, and the update and delete methods
                // follow the same order.
                super.onNext(t)
                mView?.getAddInvoiceTitleResult(t)
            }
        },lifecycleProvider)
    }
    /**
     * 更新单位头
     */
    fun startUpdateInvoiceTitle(req: AddInvoiceReq) {
        if(!checkNetWork()){ return }
        mView?.showLoading()
        // The update reuses AddInvoiceReq. The service decides which title to change from the
        // request's contents.
        val observable = paymentService.getUpdateInvoiceTitleResult(req)
        execute(observable,object : BaseObserver<Boolean>(mView){
            override fun onNext(t : Boolean){
                super.onNext(t)
                mView?.getUpdateInvoiceTitleResult(t)
            }
        },lifecycleProvider)
    }
    /**
     * 删除单位抬头
     * @param id Int
     */
    fun startDeleteInvoiceTitleResult(id: Int) {
        if(!checkNetWork()){ return }
        mView?.showLoading()
        // A delete needs only the id, so the caller does not build a request object.
        val observable = paymentService.getDeleteInvoiceTitleResult(id)
        execute(observable,object : BaseObserver<Boolean>(mView){
            override fun onNext(t : Boolean){
                super.onNext(t)
                mView?.getDeleteInvoiceTitleResult(t)
            }
        },lifecycleProvider)
    }
}
