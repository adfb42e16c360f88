/*
 * View contract that receives the server's upgrade information when a check succeeds.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean

interface UpgradeView : BaseView {

    /**
     * 更新版本
     */
    fun upgrade(msg: UpgradeBean)
}
