/*
 * Supplies InputSearchAdapter objects to the dependency graph. Each get() pulls a Context from
 * contextProvider, builds the adapter with it, and then lets the members injector set its fields.
 * Code in the adapter's constructor therefore runs before any injected field is set. Nothing is
 * cached here.
 */
package com.zennomex.renmevik.passenger.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a InputSearchAdapter from a Context, then runs its members injector on it, so every get() yields a
 * new, fully injected adapter.
 */
public final class InputSearchAdapter_Factory implements Factory<InputSearchAdapter> {
  private final MembersInjector<InputSearchAdapter> inputSearchAdapterMembersInjector;

  /**
   * Asked once per get() and never stored, so each adapter gets whatever Context the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public InputSearchAdapter_Factory(
      MembersInjector<InputSearchAdapter> inputSearchAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.inputSearchAdapterMembersInjector = inputSearchAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputSearchAdapter get() {
    return MembersInjectors.injectMembers(
        inputSearchAdapterMembersInjector, new InputSearchAdapter(contextProvider.get()));
  }

  public static Factory<InputSearchAdapter> create(
      MembersInjector<InputSearchAdapter> inputSearchAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new InputSearchAdapter_Factory(inputSearchAdapterMembersInjector, contextProvider);
  }
}
