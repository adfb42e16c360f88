/*
 * Supplies TourSearchListAdapter objects to the dependency graph. get() asks contextProvider for a
 * Context, constructs the adapter with it, then hands it to the members injector before returning
 * it. The constructor therefore runs before any injected field exists. Nothing is cached, so every
 * call builds anew.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a TourSearchListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class TourSearchListAdapter_Factory implements Factory<TourSearchListAdapter> {
  private final MembersInjector<TourSearchListAdapter> tourSearchListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public TourSearchListAdapter_Factory(
      MembersInjector<TourSearchListAdapter> tourSearchListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.tourSearchListAdapterMembersInjector = tourSearchListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public TourSearchListAdapter get() {
    return MembersInjectors.injectMembers(
        tourSearchListAdapterMembersInjector, new TourSearchListAdapter(contextProvider.get()));
  }

  /**
   * Static entry that just stores both providers; nothing is built and no provider is asked until
   * get() runs.
   */
  public static Factory<TourSearchListAdapter> create(
      MembersInjector<TourSearchListAdapter> tourSearchListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new TourSearchListAdapter_Factory(tourSearchListAdapterMembersInjector, contextProvider);
  }
}
