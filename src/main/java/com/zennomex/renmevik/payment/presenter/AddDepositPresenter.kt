/*
 * Drives the add-stored-value-card screen through two separate server calls. The first submits the
 * card request, and the second checks the user's payment password. Each call checks the network
 * and shows loading first. Each result goes back to AddDepositView through a BaseObserver that is
 * bound to lifecycleProvider.
 */
package com.zennomex.renmevik.payment.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.payment.data.protocol.AddDepositReq
import com.zennomex.renmevik.payment.entity.bean.CheckPayPassword
import com.zennomex.renmevik.payment.presenter.view.AddDepositView
import com.zennomex.renmevik.payment.service.PaymentService

import javax.inject.Inject

class AddDepositPresenter @Inject constructor() : BasePresenter<AddDepositView>(){
    @Inject
    lateinit var paymentService: PaymentService

    /**
     * 添加储值卡
     */
    fun startDepositCommit(req: AddDepositReq) {
        // If there is no network, nothing is shown and no request is sent.
        if(!checkNetWork()){ return }
        mView?.showLoading()
        val observable = paymentService.getDepositResult(req)
        execute(observable,object : BaseObserver<Boolean>(mView){
            override fun onNext(t : Boolean){
                // The base handling runs first, and only then does the view get the Boolean
                // result.
                super.onNext(t)
                mView?.getDepositResult(t)
            }
        },lifecycleProvider)
    }
    /**
     *校验支付密码
     * @param payPassword String
     */
    fun checkPayPassword(payPassword:String){
        if(!checkNetWork()){ return }
        mView?.showLoading()
        val observable = paymentService.checkPaymentPwd(payPassword)
        execute(observable,object : BaseObserver<CheckPayPassword>(mView){
            override fun onNext(t: CheckPayPassword) {
                // The view receives only the flag field, not the whole CheckPayPassword object.
                mView?.checkPayPassword(t.flag)
            }

            // After the base error handling, checkPayError gives the view a failure callback of
            // its own. It can then react to a failed check, which is different from a false flag.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.checkPayError()
            }

        },lifecycleProvider)
    }
}
