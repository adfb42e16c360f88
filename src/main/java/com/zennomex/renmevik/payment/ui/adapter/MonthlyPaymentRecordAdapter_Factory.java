/*
 * Builds a MonthlyPaymentRecordAdapter for Dagger. get() asks the Context provider for a Context,
 * passes it to the adapter's constructor, and gives the new object to the members injector before
 * returning it. The factory keeps no instance, so every call yields a separate adapter with its
 * own Context lookup.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new MonthlyPaymentRecordAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class MonthlyPaymentRecordAdapter_Factory implements Factory<MonthlyPaymentRecordAdapter> {
  private final MembersInjector<MonthlyPaymentRecordAdapter> monthlyPaymentRecordAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public MonthlyPaymentRecordAdapter_Factory(
      MembersInjector<MonthlyPaymentRecordAdapter> monthlyPaymentRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.monthlyPaymentRecordAdapterMembersInjector = monthlyPaymentRecordAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public MonthlyPaymentRecordAdapter get() {
    return MembersInjectors.injectMembers(
        monthlyPaymentRecordAdapterMembersInjector, new MonthlyPaymentRecordAdapter(contextProvider.get()));
  }

  /**
   * Static creator that only wraps the two providers; nothing is resolved or built until get()
   * runs, and the injector is only used after construction because it sets fields on an object
   * that already exists.
   */
  public static Factory<MonthlyPaymentRecordAdapter> create(
      MembersInjector<MonthlyPaymentRecordAdapter> monthlyPaymentRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new MonthlyPaymentRecordAdapter_Factory(monthlyPaymentRecordAdapterMembersInjector, contextProvider);
  }
}
