/*
 * Produces ParkingGridAdapter instances for the Dagger graph in two steps. A new adapter is
 * constructed with the Context from contextProvider, and then the members injector fills its
 * injectable fields. Because the factory holds only the two providers and no instance, repeated
 * get() calls give distinct grid adapters.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ParkingGridAdapter_Factory implements Factory<ParkingGridAdapter> {
  private final MembersInjector<ParkingGridAdapter> parkingGridAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ParkingGridAdapter_Factory(
      MembersInjector<ParkingGridAdapter> parkingGridAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.parkingGridAdapterMembersInjector = parkingGridAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingGridAdapter get() {
    return MembersInjectors.injectMembers(
        parkingGridAdapterMembersInjector, new ParkingGridAdapter(contextProvider.get()));
  }

  /**
   * Static entry point that wires the injector and the Context provider into a new factory.
   */
  public static Factory<ParkingGridAdapter> create(
      MembersInjector<ParkingGridAdapter> parkingGridAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ParkingGridAdapter_Factory(parkingGridAdapterMembersInjector, contextProvider);
  }
}
