/*
 * Makes ParkingReportListAdapter instances for Dagger. Each get() builds a new adapter from the
 * Context that contextProvider returns, then runs the stored members injector on it, so its
 * injectable fields are populated before it is handed out. The factory only forwards to its two
 * providers and caches nothing.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ParkingReportListAdapter_Factory implements Factory<ParkingReportListAdapter> {
  private final MembersInjector<ParkingReportListAdapter> parkingReportListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ParkingReportListAdapter_Factory(
      MembersInjector<ParkingReportListAdapter> parkingReportListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.parkingReportListAdapterMembersInjector = parkingReportListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingReportListAdapter get() {
    // The injector receives the just-built adapter and returns that same object as the result of
    // get().
    return MembersInjectors.injectMembers(
        parkingReportListAdapterMembersInjector, new ParkingReportListAdapter(contextProvider.get()));
  }

  public static Factory<ParkingReportListAdapter> create(
      MembersInjector<ParkingReportListAdapter> parkingReportListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ParkingReportListAdapter_Factory(
        parkingReportListAdapterMembersInjector, contextProvider);
  }
}
