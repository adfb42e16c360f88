/*
 * Supplies a ParkManagerService by taking a ParkManagerImpl from the injected provider and passing
 * it to the module's providersParkOwnerServiceMode method. The module and the provider are fixed
 * when the factory is built. Each get() asks the provider again, so whether callers share one impl
 * depends on that provider and not on this class.
 */
package com.zennomex.renmevik.park.manager.injection.module;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.zennomex.renmevik.park.manager.service.impl.ParkManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkManagerModule_ProvidersParkOwnerServiceModeFactory implements Factory<ParkManagerService> {
  private final ParkManagerModule module;

  private final Provider<ParkManagerImpl> ownerServiceProvider;

  public ParkManagerModule_ProvidersParkOwnerServiceModeFactory(ParkManagerModule module,
      Provider<ParkManagerImpl> ownerServiceProvider) {
    this.module = module;
    this.ownerServiceProvider = ownerServiceProvider;
  }

  @Override
  public ParkManagerService get() {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of passing null on to the code that asked for the service.
    return Preconditions.checkNotNull(module.providersParkOwnerServiceMode(ownerServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParkManagerService> create(ParkManagerModule module,
      Provider<ParkManagerImpl> ownerServiceProvider) {
    return new ParkManagerModule_ProvidersParkOwnerServiceModeFactory(module, ownerServiceProvider);
  }
}
