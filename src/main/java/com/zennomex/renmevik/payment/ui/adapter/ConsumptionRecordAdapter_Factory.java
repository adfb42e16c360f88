/*
 * Supplies ConsumptionRecordAdapter objects to the dependency graph. Each get() draws a Context
 * from contextProvider, calls the constructor, then lets the members injector set the remaining
 * fields. Injected fields are unset while the constructor runs. Nothing is kept between calls, so
 * every request yields a separate adapter.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new ConsumptionRecordAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class ConsumptionRecordAdapter_Factory implements Factory<ConsumptionRecordAdapter> {
  private final MembersInjector<ConsumptionRecordAdapter> consumptionRecordAdapterMembersInjector;

  /**
   * Queried once per get() and never stored, so each adapter receives whatever Context the
   * provider gives at that time.
   */
  private final Provider<Context> contextProvider;

  public ConsumptionRecordAdapter_Factory(
      MembersInjector<ConsumptionRecordAdapter> consumptionRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.consumptionRecordAdapterMembersInjector = consumptionRecordAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsumptionRecordAdapter get() {
    return MembersInjectors.injectMembers(
        consumptionRecordAdapterMembersInjector, new ConsumptionRecordAdapter(contextProvider.get()));
  }

  public static Factory<ConsumptionRecordAdapter> create(
      MembersInjector<ConsumptionRecordAdapter> consumptionRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ConsumptionRecordAdapter_Factory(consumptionRecordAdapterMembersInjector, contextProvider);
  }
}
