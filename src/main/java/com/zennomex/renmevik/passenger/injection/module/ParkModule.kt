/*
 * Dagger module that binds the ParkingService interface to ParkingServiceImpl. The graph must be
 * able to build ParkingServiceImpl itself, because this method only passes it through.
 */
package com.zennomex.renmevik.passenger.injection.module

import com.zennomex.renmevik.passenger.service.ParkingService
import com.zennomex.renmevik.passenger.service.impl.ParkingServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ParkModule {
    @Provides
    fun providerParkService(service: ParkingServiceImpl): ParkingService {
        return service
    }
}
