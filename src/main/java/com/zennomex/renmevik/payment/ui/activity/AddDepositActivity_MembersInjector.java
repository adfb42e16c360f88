/*
 * Puts an AddDepositPresenter into the mPresenter field of an already constructed
 * AddDepositActivity. The presenter comes from the stored Provider at the moment injectMembers is
 * called. The static create() and the constructor do nothing beyond keeping the provider.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.AddDepositPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDepositActivity_MembersInjector implements MembersInjector<AddDepositActivity> {
  private final Provider<AddDepositPresenter> mPresenterProvider;

  public AddDepositActivity_MembersInjector(
      Provider<AddDepositPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDepositActivity> create(
      Provider<AddDepositPresenter> mPresenterProvider) {
    return new AddDepositActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDepositActivity instance) {
    // Null input throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write, which needs mPresenter to be package-visible.
    instance.mPresenter = mPresenterProvider.get();
  }
}
