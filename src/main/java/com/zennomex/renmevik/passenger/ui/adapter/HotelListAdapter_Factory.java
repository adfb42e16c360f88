/*
 * Supplies HotelListAdapter objects to the dependency graph. get() asks contextProvider for a
 * Context, calls the constructor with it, and only then hands the object to the members injector,
 * so the constructor cannot rely on any injected field. No adapter is kept between calls, so two
 * calls give two separate adapters.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a HotelListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class HotelListAdapter_Factory implements Factory<HotelListAdapter> {
  private final MembersInjector<HotelListAdapter> hotelListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public HotelListAdapter_Factory(
      MembersInjector<HotelListAdapter> hotelListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.hotelListAdapterMembersInjector = hotelListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public HotelListAdapter get() {
    // injectMembers runs the injector on the new adapter and returns that same adapter object.
    return MembersInjectors.injectMembers(
        hotelListAdapterMembersInjector, new HotelListAdapter(contextProvider.get()));
  }

  public static Factory<HotelListAdapter> create(
      MembersInjector<HotelListAdapter> hotelListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new HotelListAdapter_Factory(hotelListAdapterMembersInjector, contextProvider);
  }
}
