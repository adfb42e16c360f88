/*
 * Binds SubjoinService to SubjoinServiceImpl, so any code injecting the interface receives an
 * instance built by Dagger.
 */
package com.zennomex.renmevik.tingche.subjoin.injection.module

import com.zennomex.renmevik.tingche.subjoin.service.SubjoinService
import com.zennomex.renmevik.tingche.subjoin.service.impl.SubjoinServiceImpl

import dagger.Module
import dagger.Provides

@Module
class SubjoinModule{
    @Provides
    fun providesUtilsService(service: SubjoinServiceImpl): SubjoinService = service

}
