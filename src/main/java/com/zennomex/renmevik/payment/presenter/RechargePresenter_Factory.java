/*
 * Gives Dagger a fresh RechargePresenter for each get() call: the no-argument constructor runs
 * first and the stored members injector then fills in its fields.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> rechargePresenterMembersInjector;

  public RechargePresenter_Factory(MembersInjector<RechargePresenter> rechargePresenterMembersInjector) {
    this.rechargePresenterMembersInjector = rechargePresenterMembersInjector;
  }

  @Override
  public RechargePresenter get() {
    // The injector receives the new object and the same object is returned.
    return MembersInjectors.injectMembers(rechargePresenterMembersInjector, new RechargePresenter());
  }

  public static Factory<RechargePresenter> create(MembersInjector<RechargePresenter> rechargePresenterMembersInjector) {
    return new RechargePresenter_Factory(rechargePresenterMembersInjector);
  }
}
