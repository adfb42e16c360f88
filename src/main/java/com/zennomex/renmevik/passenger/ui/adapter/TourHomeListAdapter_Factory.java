/*
 * Supplies TourHomeListAdapter objects to the dependency graph. Each get() takes a Context from
 * contextProvider, builds the adapter and then lets the members injector fill it. Because
 * construction comes first, the constructor cannot use injected fields. No instance is reused
 * across calls.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a TourHomeListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class TourHomeListAdapter_Factory implements Factory<TourHomeListAdapter> {
  private final MembersInjector<TourHomeListAdapter> tourHomeListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public TourHomeListAdapter_Factory(
      MembersInjector<TourHomeListAdapter> tourHomeListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.tourHomeListAdapterMembersInjector = tourHomeListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public TourHomeListAdapter get() {
    // The Context provider is queried on every call. The injector then works on the new adapter,
    // and injectMembers returns that same adapter.
    return MembersInjectors.injectMembers(
        tourHomeListAdapterMembersInjector, new TourHomeListAdapter(contextProvider.get()));
  }

  public static Factory<TourHomeListAdapter> create(
      MembersInjector<TourHomeListAdapter> tourHomeListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new TourHomeListAdapter_Factory(tourHomeListAdapterMembersInjector, contextProvider);
  }
}
