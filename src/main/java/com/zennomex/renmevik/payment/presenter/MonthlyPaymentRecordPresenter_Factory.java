/*
 * Hands out MonthlyPaymentRecordPresenter instances: get() constructs one with the no-argument
 * constructor, passes it with the stored members injector to MembersInjectors.injectMembers, and
 * returns the result, which is the same object now carrying its injected fields.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MonthlyPaymentRecordPresenter_Factory implements Factory<MonthlyPaymentRecordPresenter> {
  private final MembersInjector<MonthlyPaymentRecordPresenter> monthlyPaymentRecordPresenterMembersInjector;

  public MonthlyPaymentRecordPresenter_Factory(MembersInjector<MonthlyPaymentRecordPresenter> monthlyPaymentRecordPresenterMembersInjector) {
    this.monthlyPaymentRecordPresenterMembersInjector = monthlyPaymentRecordPresenterMembersInjector;
  }

  @Override
  public MonthlyPaymentRecordPresenter get() {
    return MembersInjectors.injectMembers(monthlyPaymentRecordPresenterMembersInjector, new MonthlyPaymentRecordPresenter());
  }

  /**
   * Static entry point equivalent to the constructor, wrapping the given injector.
   */
  public static Factory<MonthlyPaymentRecordPresenter> create(MembersInjector<MonthlyPaymentRecordPresenter> monthlyPaymentRecordPresenterMembersInjector) {
    return new MonthlyPaymentRecordPresenter_Factory(monthlyPaymentRecordPresenterMembersInjector);
  }
}
