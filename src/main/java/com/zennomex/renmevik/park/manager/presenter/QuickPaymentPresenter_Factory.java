/*
 * Supplies QuickPaymentPresenter instances. get() calls the no-argument constructor and then runs
 * the held MembersInjector on the result before returning it. Each call gives a new object whose
 * dependencies come only from that injector.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuickPaymentPresenter_Factory implements Factory<QuickPaymentPresenter> {
  private final MembersInjector<QuickPaymentPresenter> quickPaymentPresenterMembersInjector;

  public QuickPaymentPresenter_Factory(
      MembersInjector<QuickPaymentPresenter> quickPaymentPresenterMembersInjector) {
    this.quickPaymentPresenterMembersInjector = quickPaymentPresenterMembersInjector;
  }

  @Override
  public QuickPaymentPresenter get() {
    // If the injector throws, the exception escapes get() and the newly built presenter is
    // discarded.
    return MembersInjectors.injectMembers(quickPaymentPresenterMembersInjector, new QuickPaymentPresenter());
  }

  public static Factory<QuickPaymentPresenter> create(
      MembersInjector<QuickPaymentPresenter> quickPaymentPresenterMembersInjector) {
    return new QuickPaymentPresenter_Factory(quickPaymentPresenterMembersInjector);
  }
}
