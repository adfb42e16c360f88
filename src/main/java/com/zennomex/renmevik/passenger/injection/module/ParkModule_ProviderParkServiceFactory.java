/*
 * Supplies a ParkingService on each get() by asking the stored provider for a ParkingServiceImpl
 * and passing it to the module's providerParkService method. The static create method and the
 * public constructor take the same two arguments.
 */
package com.zennomex.renmevik.passenger.injection.module;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.zennomex.renmevik.passenger.service.impl.ParkingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkModule_ProviderParkServiceFactory implements Factory<ParkingService> {
  private final ParkModule module;

  private final Provider<ParkingServiceImpl> serviceProvider;

  public ParkModule_ProviderParkServiceFactory(
      ParkModule module, Provider<ParkingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ParkingService get() {
    // If providerParkService returns null, this throws NullPointerException with the message
    // below, so no caller ever receives a null service.
    return Preconditions.checkNotNull(
        module.providerParkService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParkingService> create(
      ParkModule module, Provider<ParkingServiceImpl> serviceProvider) {
    return new ParkModule_ProviderParkServiceFactory(module, serviceProvider);
  }
}
