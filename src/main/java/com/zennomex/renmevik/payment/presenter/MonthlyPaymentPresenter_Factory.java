/*
 * Produces a new MonthlyPaymentPresenter per get() call, built with its no-argument constructor
 * and then handed to the stored members injector so its fields are set before it is returned.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MonthlyPaymentPresenter_Factory implements Factory<MonthlyPaymentPresenter> {
  private final MembersInjector<MonthlyPaymentPresenter> monthlyPaymentPresenterMembersInjector;

  public MonthlyPaymentPresenter_Factory(MembersInjector<MonthlyPaymentPresenter> monthlyPaymentPresenterMembersInjector) {
    this.monthlyPaymentPresenterMembersInjector = monthlyPaymentPresenterMembersInjector;
  }

  @Override
  public MonthlyPaymentPresenter get() {
    // Construction comes first and injection second, so the presenter's constructor cannot rely on
    // the injected fields.
    return MembersInjectors.injectMembers(monthlyPaymentPresenterMembersInjector, new MonthlyPaymentPresenter());
  }

  public static Factory<MonthlyPaymentPresenter> create(MembersInjector<MonthlyPaymentPresenter> monthlyPaymentPresenterMembersInjector) {
    return new MonthlyPaymentPresenter_Factory(monthlyPaymentPresenterMembersInjector);
  }
}
