/*
 * Asks the subjoin service for the latest upgrade information and hands the result to the attached
 * view.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.presenter

import com.zennomex.renmevik.base.ext.executeNoCompose
import com.zennomex.renmevik.base.presenter.MvPresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.tingche.subjoin.service.SubjoinService
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean
import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.view.UpgradeView

import javax.inject.Inject

class UpgradePresenter @Inject constructor(): MvPresenter<UpgradeView>() {

    @Inject
    lateinit var service: SubjoinService

    /**
     * 版本更新
     */
    fun checkVersionUpgrade() {
        // The observer is built with mView, and on success the bean reaches upgrade through a safe
        // call, so a detached view simply receives nothing.
        executeNoCompose(service.checkUpgradeInfo(), object :BaseObserver<UpgradeBean>(mView) {
            override fun onNext(t: UpgradeBean) {
                mView?.upgrade(t)
            }
        })
    }
}
