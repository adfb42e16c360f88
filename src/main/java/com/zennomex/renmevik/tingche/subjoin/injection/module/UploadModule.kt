/*
 * Binds UploadService to UploadServiceImpl, so any code injecting the interface receives an
 * instance built by Dagger.
 */
package com.zennomex.renmevik.tingche.subjoin.injection.module

import com.zennomex.renmevik.tingche.subjoin.service.UploadService
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UploadModule {

    @Provides
    fun providesUploadService(service: UploadServiceImpl): UploadService = service

}
