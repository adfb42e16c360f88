/*
 * Builds DepositRecordPresenter instances with the no-argument constructor and completes them
 * through the stored MembersInjector, which DepositRecordPresenter_MembersInjector.create can
 * supply.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DepositRecordPresenter_Factory implements Factory<DepositRecordPresenter> {
  private final MembersInjector<DepositRecordPresenter> depositRecordPresenterMembersInjector;

  public DepositRecordPresenter_Factory(
      MembersInjector<DepositRecordPresenter> depositRecordPresenterMembersInjector) {
    this.depositRecordPresenterMembersInjector = depositRecordPresenterMembersInjector;
  }

  @Override
  public DepositRecordPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // object, so callers receive a presenter whose injected fields are already set; no instance is
    // cached between calls.
    return MembersInjectors.injectMembers(depositRecordPresenterMembersInjector, new DepositRecordPresenter());
  }

  public static Factory<DepositRecordPresenter> create(
      MembersInjector<DepositRecordPresenter> depositRecordPresenterMembersInjector) {
    return new DepositRecordPresenter_Factory(depositRecordPresenterMembersInjector);
  }
}
