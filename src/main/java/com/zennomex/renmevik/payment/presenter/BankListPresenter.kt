/*
 * Loads a page of saved bank cards and deletes a card by id, both through the injected
 * PaymentService, handing each result to the attached view. Both methods return early when
 * checkNetWork() returns false, and both pass lifecycleProvider along to execute with the
 * observer.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.entity.bean.BankCardBean
import com.zennomex.renmevik.payment.presenter.view.BankListView
import com.zennomex.renmevik.payment.service.PaymentService
import javax.inject.Inject

class BankListPresenter @Inject constructor(): BasePresenter<BankListView>() {

    /**
     * This is set by field injection after construction, so reading it before injection has run
     * throws.
     */
    @Inject
    lateinit var service: PaymentService

    /**
     * The page and limit values go to the service unchanged, and the whole list reaches
     * getBankList in one onNext call.
     */
    fun requestBankList(page: Int, limit: Int){
        if(!checkNetWork()) return
        service.requestBankList(page,limit).execute(object : BaseObserver<List<BankCardBean>>(mView){
            override fun onNext(t: List<BankCardBean>) {
                mView?.getBankList(t)
            }
        },lifecycleProvider)
    }

    fun delBankList(id:Int){
        if(!checkNetWork()) return
        // Only the delete shows a loading state before its request; the list fetch does not.
        mView?.showLoading()
        service.deleteBankList(id).execute(object : BaseObserver<Boolean>(mView){
            override fun onNext(t: Boolean) {
                // The Boolean from the delete call is forwarded as is, and the view decides what
                // true or false means.
                mView?.deleteBank(t)
            }
        },lifecycleProvider)
    }
}
