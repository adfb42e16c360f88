/*
 * Dagger factory for the search list adapter. The Context is asked of its provider on each get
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
 * Builds a HoteSearchListAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class HoteSearchListAdapter_Factory implements Factory<HoteSearchListAdapter> {
  /**
   * Fills the adapter's injected fields after construction; it is set once.
   */
  private final MembersInjector<HoteSearchListAdapter> hoteSearchListAdapterMembersInjector;

  /**
   * Asked once per get, for the adapter's constructor argument.
   */
  private final Provider<Context> contextProvider;

  public HoteSearchListAdapter_Factory(
      MembersInjector<HoteSearchListAdapter> hoteSearchListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.hoteSearchListAdapterMembersInjector = hoteSearchListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public HoteSearchListAdapter get() {
    return MembersInjectors.injectMembers(
        hoteSearchListAdapterMembersInjector, new HoteSearchListAdapter(contextProvider.get()));
  }

  /**
   * Does the same as the constructor, as a static method typed to the Factory interface.
   */
  public static Factory<HoteSearchListAdapter> create(
      MembersInjector<HoteSearchListAdapter> hoteSearchListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new HoteSearchListAdapter_Factory(hoteSearchListAdapterMembersInjector, contextProvider);
  }
}
