package com.zennomex.renmevik.tingche.subjoin.service

import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean

import io.reactivex.Observable

/**
 * des : 附加信息
 */
interface SubjoinService {

    /**
     * 检查更新信息
     */
    fun checkUpgradeInfo(): Observable<UpgradeBean>
}
