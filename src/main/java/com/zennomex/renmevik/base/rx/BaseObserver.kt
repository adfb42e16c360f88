package com.zennomex.renmevik.base.rx

import com.zennomex.renmevik.base.presenter.view.BaseView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * 网络数据请求返回 基类
 */
open class BaseObserver<T>(val view: BaseView?) : Observer<T> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {

    }

    override fun onComplete() {
        view?.hideLoading()
    }

    /**
     * Loading is hidden on both completion and error, so the indicator never stays shown.
     */
    override fun onError(e: Throwable) {
        view?.hideLoading()

        when (e) {
            is BaseException -> {
                // State 99 sends the user to login instead of showing the message.
                if(e.state == 99) {
                    view?.showLogin()
                }else{
                    view?.showError(e.throwable)
                }
            }
            // A request that fails on the way, such as a timeout, is reported as a network fault.
            is IOException -> view?.showNetworkError()
            else ->e.printStackTrace()
        }
    }

}
