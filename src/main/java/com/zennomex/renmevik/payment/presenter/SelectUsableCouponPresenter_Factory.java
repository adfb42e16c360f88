/*
 * Builds SelectUsableCouponPresenter objects for Dagger: each get() call instantiates one with its
 * no-argument constructor, lets the stored members injector set its fields and returns that same
 * instance.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SelectUsableCouponPresenter_Factory implements Factory<SelectUsableCouponPresenter> {
  private final MembersInjector<SelectUsableCouponPresenter> selectUsableCouponPresenterMembersInjector;

  public SelectUsableCouponPresenter_Factory(MembersInjector<SelectUsableCouponPresenter> selectUsableCouponPresenterMembersInjector) {
    this.selectUsableCouponPresenterMembersInjector = selectUsableCouponPresenterMembersInjector;
  }

  @Override
  public SelectUsableCouponPresenter get() {
    // Because construction precedes injection, the injected fields are still unset while the
    // presenter's constructor runs.
    return MembersInjectors.injectMembers(selectUsableCouponPresenterMembersInjector, new SelectUsableCouponPresenter());
  }

  public static Factory<SelectUsableCouponPresenter> create(MembersInjector<SelectUsableCouponPresenter> selectUsableCouponPresenterMembersInjector) {
    return new SelectUsableCouponPresenter_Factory(selectUsableCouponPresenterMembersInjector);
  }
}
