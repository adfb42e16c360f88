/*
 * Dagger component that takes shared bindings from AppComponent and SubjoinModule's service
 * binding, and injects UpgradeInfo's fields within UtilsComponentScope.
 */
package com.zennomex.renmevik.tingche.subjoin.injection.component

import com.zennomex.renmevik.base.injection.UtilsComponentScope
import com.zennomex.renmevik.base.injection.component.AppComponent
import com.zennomex.renmevik.tingche.subjoin.injection.module.SubjoinModule
import com.zennomex.renmevik.tingche.subjoin.upgrade.UpgradeInfo

import dagger.Component

@UtilsComponentScope
@Component(dependencies = [(AppComponent::class)], modules = [(SubjoinModule::class)])
interface SubjoinComponent {
    fun inject(info : UpgradeInfo)

}
