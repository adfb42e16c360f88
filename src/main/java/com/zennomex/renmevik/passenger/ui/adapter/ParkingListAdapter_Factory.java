/*
 * Supplies ParkingListAdapter objects to the dependency graph. get() draws a Context from
 * contextProvider, builds the adapter around it and then runs the members injector on it. The
 * constructor sees only the Context, never an injected field. Each call makes a new adapter.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a ParkingListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class ParkingListAdapter_Factory implements Factory<ParkingListAdapter> {
  private final MembersInjector<ParkingListAdapter> parkingListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ParkingListAdapter_Factory(
      MembersInjector<ParkingListAdapter> parkingListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.parkingListAdapterMembersInjector = parkingListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingListAdapter get() {
    // The order is fixed: construct with the Context first, inject members second. injectMembers
    // hands back the very adapter it was given.
    return MembersInjectors.injectMembers(
        parkingListAdapterMembersInjector, new ParkingListAdapter(contextProvider.get()));
  }

  public static Factory<ParkingListAdapter> create(
      MembersInjector<ParkingListAdapter> parkingListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ParkingListAdapter_Factory(parkingListAdapterMembersInjector, contextProvider);
  }
}
