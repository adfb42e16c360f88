/*
 * Dagger component for the activity scope that depends on AppComponent. Its Context comes from
 * AppComponent's context(), since ActivityModule binds only Activity. Its LifecycleProvider comes
 * from LifecycleProviderModule.
 */
package com.zennomex.renmevik.base.injection.component

import android.content.Context

import com.zennomex.renmevik.base.injection.ActivityScope
import com.zennomex.renmevik.base.injection.module.ActivityModule
import com.zennomex.renmevik.base.injection.module.LifecycleProviderModule
import com.trello.rxlifecycle2.LifecycleProvider

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class],
        modules = [ActivityModule::class, LifecycleProviderModule::class])
interface ActivityComponent {
    fun context(): Context

    fun lifecycleProvider(): LifecycleProvider<*>
}
