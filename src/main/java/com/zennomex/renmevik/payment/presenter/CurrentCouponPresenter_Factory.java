/*
 * Produces a fresh CurrentCouponPresenter on each get call: it runs the no-argument constructor,
 * then hands the new object to the stored MembersInjector, which fills its fields before the
 * instance is returned. Because injection follows construction, the constructor itself cannot use
 * those fields.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CurrentCouponPresenter_Factory implements Factory<CurrentCouponPresenter> {
  private final MembersInjector<CurrentCouponPresenter> currentCouponPresenterMembersInjector;

  public CurrentCouponPresenter_Factory(
      MembersInjector<CurrentCouponPresenter> currentCouponPresenterMembersInjector) {
    this.currentCouponPresenterMembersInjector = currentCouponPresenterMembersInjector;
  }

  @Override
  public CurrentCouponPresenter get() {
    return MembersInjectors.injectMembers(currentCouponPresenterMembersInjector, new CurrentCouponPresenter());
  }

  public static Factory<CurrentCouponPresenter> create(
      MembersInjector<CurrentCouponPresenter> currentCouponPresenterMembersInjector) {
    return new CurrentCouponPresenter_Factory(currentCouponPresenterMembersInjector);
  }
}
