/*
 * Dagger factory that constructs a new AddBankPresenter on every get() and passes it through the
 * members injector before returning it.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddBankPresenter_Factory implements Factory<AddBankPresenter> {
  private final MembersInjector<AddBankPresenter> addBankPresenterMembersInjector;

  public AddBankPresenter_Factory(
      MembersInjector<AddBankPresenter> addBankPresenterMembersInjector) {
    this.addBankPresenterMembersInjector = addBankPresenterMembersInjector;
  }

  @Override
  public AddBankPresenter get() {
    // The no-argument constructor runs first, so the injected fields are still unset inside it and
    // are filled only afterwards.
    return MembersInjectors.injectMembers(addBankPresenterMembersInjector, new AddBankPresenter());
  }

  public static Factory<AddBankPresenter> create(
      MembersInjector<AddBankPresenter> addBankPresenterMembersInjector) {
    return new AddBankPresenter_Factory(addBankPresenterMembersInjector);
  }
}
