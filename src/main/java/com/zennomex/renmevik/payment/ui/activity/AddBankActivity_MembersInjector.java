/*
 * Sets the mPresenter field of an AddBankActivity that was created elsewhere, asking the stored
 * Provider for the presenter each time injectMembers runs. create() and the constructor only store
 * that provider.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.AddBankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankActivity_MembersInjector implements MembersInjector<AddBankActivity> {
  private final Provider<AddBankPresenter> mPresenterProvider;

  public AddBankActivity_MembersInjector(Provider<AddBankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBankActivity> create(
      Provider<AddBankPresenter> mPresenterProvider) {
    return new AddBankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddBankActivity instance) {
    // A null activity is rejected with NullPointerException, so the provider is never called for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so mPresenter cannot be private in AddBankActivity.
    instance.mPresenter = mPresenterProvider.get();
  }
}
