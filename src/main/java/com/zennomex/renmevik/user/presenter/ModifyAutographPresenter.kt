/*
 * Presenter that sends a nickname change for the current user id through the injected UserService
 * and passes the Boolean result to the view's updateResult.
 */
package com.zennomex.renmevik.user.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.user.presenter.view.ModifyAutographView
import com.zennomex.renmevik.user.service.UserService

import javax.inject.Inject

/**
 * 修改昵称
 */
class ModifyAutographPresenter @Inject constructor() : BasePresenter<ModifyAutographView>() {

    @Inject
    lateinit var userService: UserService

    fun updateNickName(nickName: String) {
        // With no network it returns before showLoading, so neither a request nor a view update
        // happens.
        if (!checkNetWork()) {
            return
        }
        mView?.showLoading()
        userService.updateNickName(getUserId(), nickName).execute(object : BaseObserver<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView?.updateResult(t)
            }
        }, lifecycleProvider)
    }
}
