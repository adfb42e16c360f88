/*
 * Binds Context to the given Application's application context and caches it per singleton
 * component, so this binding never returns an Activity.
 */
package com.zennomex.renmevik.base.injection.module

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule (private val context: Application) {

    @Provides
    @Singleton
    fun providesContext(): Context {
        return context.applicationContext
    }

}
