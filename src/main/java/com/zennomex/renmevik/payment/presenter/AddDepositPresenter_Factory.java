/*
 * Dagger factory that creates a new AddDepositPresenter for every get() request and completes it
 * through its members injector, returning the injected instance.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddDepositPresenter_Factory implements Factory<AddDepositPresenter> {
  private final MembersInjector<AddDepositPresenter> addDepositPresenterMembersInjector;

  public AddDepositPresenter_Factory(
      MembersInjector<AddDepositPresenter> addDepositPresenterMembersInjector) {
    this.addDepositPresenterMembersInjector = addDepositPresenterMembersInjector;
  }

  @Override
  public AddDepositPresenter get() {
    // Construction happens before injection, so the presenter's constructor cannot use the fields
    // that are injected later.
    return MembersInjectors.injectMembers(
        addDepositPresenterMembersInjector, new AddDepositPresenter());
  }

  public static Factory<AddDepositPresenter> create(
      MembersInjector<AddDepositPresenter> addDepositPresenterMembersInjector) {
    return new AddDepositPresenter_Factory(addDepositPresenterMembersInjector);
  }
}
