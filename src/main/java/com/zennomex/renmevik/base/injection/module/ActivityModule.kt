/*
 * Dagger module that supplies the Activity given to its constructor, unscoped, for each request.
 */
package com.zennomex.renmevik.base.injection.module

import android.app.Activity

import dagger.Module
import dagger.Provides

@Module
class ActivityModule (private val activity: Activity) {

    @Provides
    fun providesActivity(): Activity {
        return activity
    }

}
