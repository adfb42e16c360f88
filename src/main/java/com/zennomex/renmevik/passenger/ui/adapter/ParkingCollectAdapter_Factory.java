/*
 * Supplies ParkingCollectAdapter objects to the dependency graph. get() takes a Context from
 * contextProvider, constructs the adapter, then passes it through the members injector before
 * returning it. Injected fields are therefore unset while the constructor runs. Every call yields
 * a fresh adapter; none is shared.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a ParkingCollectAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class ParkingCollectAdapter_Factory implements Factory<ParkingCollectAdapter> {
  private final MembersInjector<ParkingCollectAdapter> parkingCollectAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ParkingCollectAdapter_Factory(
      MembersInjector<ParkingCollectAdapter> parkingCollectAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.parkingCollectAdapterMembersInjector = parkingCollectAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingCollectAdapter get() {
    return MembersInjectors.injectMembers(
        parkingCollectAdapterMembersInjector, new ParkingCollectAdapter(contextProvider.get()));
  }

  /**
   * Static entry that only wraps the two providers; neither provider is asked for anything until
   * get() is called.
   */
  public static Factory<ParkingCollectAdapter> create(
      MembersInjector<ParkingCollectAdapter> parkingCollectAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ParkingCollectAdapter_Factory(parkingCollectAdapterMembersInjector, contextProvider);
  }
}
