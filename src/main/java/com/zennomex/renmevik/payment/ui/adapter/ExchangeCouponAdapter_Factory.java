/*
 * Supplies ExchangeCouponAdapter objects to the dependency graph. get() pulls a Context from
 * contextProvider, constructs the adapter, then runs the members injector on it before returning
 * it. Code in the constructor therefore runs before any injected field exists. No instance is
 * reused.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new ExchangeCouponAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class ExchangeCouponAdapter_Factory implements Factory<ExchangeCouponAdapter> {
  /**
   * Fills the injectable fields of an existing adapter and never creates one, which is why get()
   * constructs first.
   */
  private final MembersInjector<ExchangeCouponAdapter> exchangeCouponAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public ExchangeCouponAdapter_Factory(
      MembersInjector<ExchangeCouponAdapter> exchangeCouponAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.exchangeCouponAdapterMembersInjector = exchangeCouponAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExchangeCouponAdapter get() {
    return MembersInjectors.injectMembers(
        exchangeCouponAdapterMembersInjector, new ExchangeCouponAdapter(contextProvider.get()));
  }

  public static Factory<ExchangeCouponAdapter> create(
      MembersInjector<ExchangeCouponAdapter> exchangeCouponAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new ExchangeCouponAdapter_Factory(exchangeCouponAdapterMembersInjector, contextProvider);
  }
}
