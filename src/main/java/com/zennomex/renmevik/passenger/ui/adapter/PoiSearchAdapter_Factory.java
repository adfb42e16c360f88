/*
 * Supplies PoiSearchAdapter objects to the dependency graph. get() asks contextProvider for a
 * Context, constructs the adapter with it, then runs the members injector, so injected fields are
 * still unset inside the constructor. Nothing is cached, and each call returns a distinct adapter.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a PoiSearchAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class PoiSearchAdapter_Factory implements Factory<PoiSearchAdapter> {
  /**
   * Only sets the adapter's injectable fields and never creates the adapter, which is why get()
   * constructs one first.
   */
  private final MembersInjector<PoiSearchAdapter> poiSearchAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public PoiSearchAdapter_Factory(
      MembersInjector<PoiSearchAdapter> poiSearchAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.poiSearchAdapterMembersInjector = poiSearchAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public PoiSearchAdapter get() {
    return MembersInjectors.injectMembers(
        poiSearchAdapterMembersInjector, new PoiSearchAdapter(contextProvider.get()));
  }

  public static Factory<PoiSearchAdapter> create(
      MembersInjector<PoiSearchAdapter> poiSearchAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new PoiSearchAdapter_Factory(poiSearchAdapterMembersInjector, contextProvider);
  }
}
