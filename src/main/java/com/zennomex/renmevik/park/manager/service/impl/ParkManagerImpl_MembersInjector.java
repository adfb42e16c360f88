/*
 * Sets the repository field on a ParkManagerImpl that already exists. ParkManagerImpl_Factory
 * passes each newly built object here, and create() is the static way to build this injector
 * around a repository provider.
 */
package com.zennomex.renmevik.park.manager.service.impl;

import com.zennomex.renmevik.park.manager.data.repository.ParkManagerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkManagerImpl_MembersInjector
    implements MembersInjector<ParkManagerImpl> {
  private final Provider<ParkManagerRepository> repositoryProvider;

  public ParkManagerImpl_MembersInjector(Provider<ParkManagerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ParkManagerImpl> create(
      Provider<ParkManagerRepository> repositoryProvider) {
    return new ParkManagerImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ParkManagerImpl instance) {
    // A null instance fails here with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injection; whether that yields a shared or a fresh
    // repository depends on how the provider is bound.
    instance.repository = repositoryProvider.get();
  }
}
