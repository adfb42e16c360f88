/*
 * Supplies ArrearsListAdapter instances through Dagger's Factory interface. Each get() call builds
 * a new adapter from the Context that contextProvider returns, then passes it to the stored
 * members injector, so its injected fields are set before anyone receives it. The factory keeps no
 * adapter of its own.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArrearsListAdapter_Factory implements Factory<ArrearsListAdapter> {
  private final MembersInjector<ArrearsListAdapter> arrearsListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ArrearsListAdapter_Factory(
      MembersInjector<ArrearsListAdapter> arrearsListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.arrearsListAdapterMembersInjector = arrearsListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArrearsListAdapter get() {
    // Construction has to come first, because field injection needs an existing object.
    // injectMembers hands back that same adapter.
    return MembersInjectors.injectMembers(
        arrearsListAdapterMembersInjector, new ArrearsListAdapter(contextProvider.get()));
  }

  public static Factory<ArrearsListAdapter> create(
      MembersInjector<ArrearsListAdapter> arrearsListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ArrearsListAdapter_Factory(arrearsListAdapterMembersInjector, contextProvider);
  }
}
