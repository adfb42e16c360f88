/*
 * Supplies an UploadService by passing an UploadServiceImpl from serviceProvider to the module's
 * providesUploadService method. On each get(), serviceProvider is asked for a value and the module
 * is called again.
 */
package com.zennomex.renmevik.tingche.subjoin.injection.module;

import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_ProvidesUploadServiceFactory
    implements Factory<UploadService> {
  private final UploadModule module;

  private final Provider<UploadServiceImpl> serviceProvider;

  public UploadModule_ProvidesUploadServiceFactory(
      UploadModule module, Provider<UploadServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UploadService get() {
    // If providesUploadService returns null, this throws NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.providesUploadService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create method returns the factory typed as Factory<UploadService> for wiring code.
   */
  public static Factory<UploadService> create(
      UploadModule module, Provider<UploadServiceImpl> serviceProvider) {
    return new UploadModule_ProvidesUploadServiceFactory(module, serviceProvider);
  }
}
