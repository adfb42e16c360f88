/*
 * Supplies a SubjoinService by passing a SubjoinServiceImpl from serviceProvider to the module's
 * providesUtilsService method. Each get() takes a new value from serviceProvider and calls the
 * module again.
 */
package com.zennomex.renmevik.tingche.subjoin.injection.module;

import com.zennomex.renmevik.tingche.subjoin.service.SubjoinService;
import com.zennomex.renmevik.tingche.subjoin.service.impl.SubjoinServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubjoinModule_ProvidesUtilsServiceFactory
    implements Factory<SubjoinService> {
  private final SubjoinModule module;

  private final Provider<SubjoinServiceImpl> serviceProvider;

  public SubjoinModule_ProvidesUtilsServiceFactory(
      SubjoinModule module, Provider<SubjoinServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SubjoinService get() {
    // A null result from the module is turned into a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        module.providesUtilsService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create method lets the component wire this factory without calling the constructor
   * directly.
   */
  public static Factory<SubjoinService> create(
      SubjoinModule module, Provider<SubjoinServiceImpl> serviceProvider) {
    return new SubjoinModule_ProvidesUtilsServiceFactory(module, serviceProvider);
  }
}
