/*
 * Supplies BankListAdapter objects to the dependency graph. get() asks contextProvider for a
 * Context, constructs the adapter with it, and then runs the members injector on it. The
 * constructor therefore cannot rely on injected fields. No adapter is cached; each call returns a
 * new one.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new BankListAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class BankListAdapter_Factory implements Factory<BankListAdapter> {
  private final MembersInjector<BankListAdapter> bankListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public BankListAdapter_Factory(
      MembersInjector<BankListAdapter> bankListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.bankListAdapterMembersInjector = bankListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public BankListAdapter get() {
    // injectMembers fills the adapter in place and returns that same object.
    return MembersInjectors.injectMembers(
        bankListAdapterMembersInjector, new BankListAdapter(contextProvider.get()));
  }

  public static Factory<BankListAdapter> create(
      MembersInjector<BankListAdapter> bankListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new BankListAdapter_Factory(bankListAdapterMembersInjector, contextProvider);
  }
}
