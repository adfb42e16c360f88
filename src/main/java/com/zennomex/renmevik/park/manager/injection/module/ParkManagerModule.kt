/*
 * Binds the ParkManagerService interface to ParkManagerImpl, so every injection point here that
 * asks for the interface receives that implementation.
 */
package com.zennomex.renmevik.park.manager.injection.module

import com.zennomex.renmevik.park.manager.service.ParkManagerService
import com.zennomex.renmevik.park.manager.service.impl.ParkManagerImpl

import dagger.Module
import dagger.Provides

@Module
class ParkManagerModule {
    @Provides
    fun providersParkOwnerServiceMode(ownerService: ParkManagerImpl): ParkManagerService {
        return ownerService
    }
}
