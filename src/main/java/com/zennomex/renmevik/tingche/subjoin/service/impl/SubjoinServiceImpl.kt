/*
 * Implements the upgrade check by forwarding to the injected repository and adapting the result
 * with convert.
 */
package com.zennomex.renmevik.tingche.subjoin.service.impl

import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository
import com.zennomex.renmevik.tingche.subjoin.service.SubjoinService
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean

import io.reactivex.Observable

import javax.inject.Inject

class SubjoinServiceImpl @Inject constructor() : SubjoinService {
    /**
     * Set by field injection after construction, so calling checkUpgradeInfo before injection
     * throws.
     */
    @Inject
    lateinit var repository: SubjoinRepository

    /**
     * 检查更新信息
     */
    override fun checkUpgradeInfo(): Observable<UpgradeBean> {
        return repository.checkUpgradeInfo().convert()
    }
}
