/*
 * Supplies DepositRecordAdapter objects to the dependency graph. get() takes a Context from
 * contextProvider, builds the adapter with it, and only afterwards passes it through the members
 * injector. The constructor sees the Context alone. Each call creates a fresh adapter.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new DepositRecordAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class DepositRecordAdapter_Factory implements Factory<DepositRecordAdapter> {
  private final MembersInjector<DepositRecordAdapter> depositRecordAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public DepositRecordAdapter_Factory(
      MembersInjector<DepositRecordAdapter> depositRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.depositRecordAdapterMembersInjector = depositRecordAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DepositRecordAdapter get() {
    return MembersInjectors.injectMembers(
        depositRecordAdapterMembersInjector, new DepositRecordAdapter(contextProvider.get()));
  }

  /**
   * Static entry that only stores both providers; no provider is asked and nothing is built until
   * get() runs.
   */
  public static Factory<DepositRecordAdapter> create(
      MembersInjector<DepositRecordAdapter> depositRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new DepositRecordAdapter_Factory(depositRecordAdapterMembersInjector, contextProvider);
  }
}
