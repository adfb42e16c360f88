/*
 * Dagger Factory for SelectUsableCouponAdapter. Each get() fetches a Context from its provider,
 * constructs the adapter with it, and returns the result of running the members injector on that
 * new object. Nothing is cached between calls, so two calls give two adapters.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new SelectUsableCouponAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class SelectUsableCouponAdapter_Factory implements Factory<SelectUsableCouponAdapter> {
  private final MembersInjector<SelectUsableCouponAdapter> selectUsableCouponAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public SelectUsableCouponAdapter_Factory(
      MembersInjector<SelectUsableCouponAdapter> selectUsableCouponAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.selectUsableCouponAdapterMembersInjector = selectUsableCouponAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectUsableCouponAdapter get() {
    return MembersInjectors.injectMembers(
        selectUsableCouponAdapterMembersInjector, new SelectUsableCouponAdapter(contextProvider.get()));
  }

  /**
   * Static creator that only stores the injector and the provider; the Context is first requested
   * inside get(), and field injection always follows construction because the injector needs an
   * existing object to set fields on.
   */
  public static Factory<SelectUsableCouponAdapter> create(
      MembersInjector<SelectUsableCouponAdapter> selectUsableCouponAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new SelectUsableCouponAdapter_Factory(selectUsableCouponAdapterMembersInjector, contextProvider);
  }
}
