/*
 * Sets the adapter field of an existing ParkingReportAdapter to a ParkingGridAdapter. It does this
 * by asking adapterProvider during each injectMembers call. Whether two report adapters share one
 * grid adapter depends on that provider.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingReportAdapter_MembersInjector
    implements MembersInjector<ParkingReportAdapter> {
  private final Provider<ParkingGridAdapter> adapterProvider;

  public ParkingReportAdapter_MembersInjector(Provider<ParkingGridAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ParkingReportAdapter instance) {
    // A null instance is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<ParkingReportAdapter> create(
      Provider<ParkingGridAdapter> adapterProvider) {
    return new ParkingReportAdapter_MembersInjector(adapterProvider);
  }
}
