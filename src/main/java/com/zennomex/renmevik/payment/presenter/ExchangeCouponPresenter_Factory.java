/*
 * Creates ExchangeCouponPresenter objects for Dagger: get constructs one with no arguments and
 * passes it through the stored MembersInjector before returning it, so every call yields a new,
 * injected presenter.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExchangeCouponPresenter_Factory implements Factory<ExchangeCouponPresenter> {
  private final MembersInjector<ExchangeCouponPresenter> exchangeCouponPresenterMembersInjector;

  public ExchangeCouponPresenter_Factory(
      MembersInjector<ExchangeCouponPresenter> exchangeCouponPresenterMembersInjector) {
    this.exchangeCouponPresenterMembersInjector = exchangeCouponPresenterMembersInjector;
  }

  @Override
  public ExchangeCouponPresenter get() {
    return MembersInjectors.injectMembers(exchangeCouponPresenterMembersInjector, new ExchangeCouponPresenter());
  }

  /**
   * Static entry point equivalent to the constructor; it keeps no state of its own and returns a
   * new factory on each call.
   */
  public static Factory<ExchangeCouponPresenter> create(
      MembersInjector<ExchangeCouponPresenter> exchangeCouponPresenterMembersInjector) {
    return new ExchangeCouponPresenter_Factory(exchangeCouponPresenterMembersInjector);
  }
}
