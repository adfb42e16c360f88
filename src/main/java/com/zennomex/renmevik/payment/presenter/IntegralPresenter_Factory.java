/*
 * Turns a MembersInjector for IntegralPresenter into a Dagger Factory: each get builds a new
 * IntegralPresenter with the no-argument constructor, lets the injector set its fields, and
 * returns that instance, so injected fields are unset while the constructor runs.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IntegralPresenter_Factory implements Factory<IntegralPresenter> {
  private final MembersInjector<IntegralPresenter> integralPresenterMembersInjector;

  public IntegralPresenter_Factory(
      MembersInjector<IntegralPresenter> integralPresenterMembersInjector) {
    this.integralPresenterMembersInjector = integralPresenterMembersInjector;
  }

  @Override
  public IntegralPresenter get() {
    return MembersInjectors.injectMembers(integralPresenterMembersInjector, new IntegralPresenter());
  }

  public static Factory<IntegralPresenter> create(
      MembersInjector<IntegralPresenter> integralPresenterMembersInjector) {
    return new IntegralPresenter_Factory(integralPresenterMembersInjector);
  }
}
