/*
 * Dagger factory that returns a newly constructed BankListPresenter on every get(), after its
 * members injector has filled the fields.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BankListPresenter_Factory implements Factory<BankListPresenter> {
  private final MembersInjector<BankListPresenter> bankListPresenterMembersInjector;

  public BankListPresenter_Factory(
      MembersInjector<BankListPresenter> bankListPresenterMembersInjector) {
    this.bankListPresenterMembersInjector = bankListPresenterMembersInjector;
  }

  @Override
  public BankListPresenter get() {
    // The constructor runs before injection, so code inside it sees the injected fields still
    // unset.
    return MembersInjectors.injectMembers(
        bankListPresenterMembersInjector, new BankListPresenter());
  }

  public static Factory<BankListPresenter> create(
      MembersInjector<BankListPresenter> bankListPresenterMembersInjector) {
    return new BankListPresenter_Factory(bankListPresenterMembersInjector);
  }
}
