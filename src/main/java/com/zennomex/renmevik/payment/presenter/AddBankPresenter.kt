/*
 * Sends a request to add a bank card through PaymentService and passes the server's Boolean answer
 * to AddBankView.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.presenter.view.AddBankView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

class AddBankPresenter @Inject constructor() : BasePresenter<AddBankView>(){
    /**
     * Dagger sets this field after the constructor runs, so it must not be read before injection
     * is complete.
     */
    @Inject
    lateinit var service: PaymentService

    /**
     * 添加银行卡
     * @param username String
     * @param cardno String
     * @param bankname String
     * @param depositbank String
     */
    fun requestAddBank( username: String, cardno: String,
                        bankname: String, depositbank: String){
        // With no network the method returns early, before the loading indicator appears and
        // before any request is made.
        if(!checkNetWork()){ return }
        mView?.showLoading()
        val observable = service.addBankCard(username,cardno,bankname,depositbank)

        // Only onNext is overridden, so error handling is left to BaseObserver. lifecycleProvider
        // ties the subscription to the screen's lifecycle.
        execute(observable,object : BaseObserver<Boolean>(mView){
            override fun onNext(t : Boolean){
                mView?.getAddBankResult(t)
            }
        },lifecycleProvider)
    }
}
