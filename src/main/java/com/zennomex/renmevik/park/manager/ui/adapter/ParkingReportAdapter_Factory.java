/*
 * Builds ParkingReportAdapter objects for Dagger. get() takes a Context from contextProvider,
 * constructs the adapter with it, and then lets the members injector set the remaining fields. The
 * caller therefore receives a fully injected adapter. The factory itself keeps no instance, so
 * each get() call creates another one.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ParkingReportAdapter_Factory implements Factory<ParkingReportAdapter> {
  private final MembersInjector<ParkingReportAdapter> parkingReportAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ParkingReportAdapter_Factory(
      MembersInjector<ParkingReportAdapter> parkingReportAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.parkingReportAdapterMembersInjector = parkingReportAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingReportAdapter get() {
    // Injection runs only after the constructor returns, because the fields belong to that new
    // object. The same reference is returned.
    return MembersInjectors.injectMembers(
        parkingReportAdapterMembersInjector, new ParkingReportAdapter(contextProvider.get()));
  }

  public static Factory<ParkingReportAdapter> create(
      MembersInjector<ParkingReportAdapter> parkingReportAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ParkingReportAdapter_Factory(parkingReportAdapterMembersInjector, contextProvider);
  }
}
