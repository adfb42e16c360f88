/*
 * Supplies TourListAdapter objects to the dependency graph. get() pulls a Context from
 * contextProvider, calls the constructor, and only then runs the members injector on the result.
 * Injected fields are therefore empty while the constructor runs. Each call creates a separate
 * adapter.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a TourListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class TourListAdapter_Factory implements Factory<TourListAdapter> {
  /**
   * Applied after construction to the adapter get() has just built; it fills fields and creates
   * nothing.
   */
  private final MembersInjector<TourListAdapter> tourListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public TourListAdapter_Factory(
      MembersInjector<TourListAdapter> tourListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.tourListAdapterMembersInjector = tourListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public TourListAdapter get() {
    return MembersInjectors.injectMembers(
        tourListAdapterMembersInjector, new TourListAdapter(contextProvider.get()));
  }

  public static Factory<TourListAdapter> create(
      MembersInjector<TourListAdapter> tourListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new TourListAdapter_Factory(tourListAdapterMembersInjector, contextProvider);
  }
}
