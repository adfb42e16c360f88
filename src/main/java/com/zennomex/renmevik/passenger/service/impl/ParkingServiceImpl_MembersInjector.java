/*
 * Fills the parkRepository field of an existing ParkingServiceImpl from a Provider, instead of
 * passing it through a constructor. ParkingServiceImpl_Factory applies this injector to each
 * object right after creating it, so the repository is set before the service is handed out.
 */
package com.zennomex.renmevik.passenger.service.impl;

import com.zennomex.renmevik.passenger.data.repository.ParkRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingServiceImpl_MembersInjector
    implements MembersInjector<ParkingServiceImpl> {
  private final Provider<ParkRepository> parkRepositoryProvider;

  public ParkingServiceImpl_MembersInjector(Provider<ParkRepository> parkRepositoryProvider) {
    this.parkRepositoryProvider = parkRepositoryProvider;
  }

  public static MembersInjector<ParkingServiceImpl> create(
      Provider<ParkRepository> parkRepositoryProvider) {
    return new ParkingServiceImpl_MembersInjector(parkRepositoryProvider);
  }

  @Override
  public void injectMembers(ParkingServiceImpl instance) {
    // Rejects a null target up front with an explicit message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether services share one repository depends
    // on how that provider is scoped.
    instance.parkRepository = parkRepositoryProvider.get();
  }
}
