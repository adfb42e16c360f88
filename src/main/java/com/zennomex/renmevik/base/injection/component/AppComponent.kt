/*
 * Singleton root component built from AppModule; it exposes the application Context to dependent
 * components.
 */
package com.zennomex.renmevik.base.injection.component

import android.content.Context

import com.zennomex.renmevik.base.injection.module.AppModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(AppModule::class)])
interface AppComponent {
    fun context(): Context
}
