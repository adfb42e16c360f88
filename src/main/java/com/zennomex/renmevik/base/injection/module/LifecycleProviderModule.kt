/*
 * Supplies the LifecycleProvider passed at construction, which ActivityComponent exposes and
 * execute can bind streams to.
 */
package com.zennomex.renmevik.base.injection.module

import com.trello.rxlifecycle2.LifecycleProvider

import dagger.Module
import dagger.Provides

@Module
class LifecycleProviderModule constructor(private val lifecycleProvider: LifecycleProvider<*>) {
    @Provides
    fun providesLifecycleProvider(): LifecycleProvider<*> {
        return lifecycleProvider
    }
}
