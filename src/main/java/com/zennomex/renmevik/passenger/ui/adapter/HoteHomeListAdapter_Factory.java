/*
 * Dagger factory for the home list adapter. The Context is asked of its provider on each get
 * rather than once at construction, so each adapter receives whatever Context the provider
 * supplies at that moment.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a HoteHomeListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class HoteHomeListAdapter_Factory implements Factory<HoteHomeListAdapter> {
  /**
   * Fills the adapter's injected fields after construction; it is set once.
   */
  private final MembersInjector<HoteHomeListAdapter> hoteHomeListAdapterMembersInjector;

  /**
   * Asked once per get, for the constructor argument.
   */
  private final Provider<Context> contextProvider;

  public HoteHomeListAdapter_Factory(
      MembersInjector<HoteHomeListAdapter> hoteHomeListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.hoteHomeListAdapterMembersInjector = hoteHomeListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public HoteHomeListAdapter get() {
    return MembersInjectors.injectMembers(
        hoteHomeListAdapterMembersInjector, new HoteHomeListAdapter(contextProvider.get()));
  }

  /**
   * Does the same as the constructor, as a static method typed to the Factory interface.
   */
  public static Factory<HoteHomeListAdapter> create(
      MembersInjector<HoteHomeListAdapter> hoteHomeListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new HoteHomeListAdapter_Factory(hoteHomeListAdapterMembersInjector, contextProvider);
  }
}
