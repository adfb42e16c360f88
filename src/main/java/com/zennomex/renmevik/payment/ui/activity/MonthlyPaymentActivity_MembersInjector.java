/*
 * Gives an existing MonthlyPaymentActivity its mPresenter, taken from a stored Provider of
 * MonthlyPaymentPresenter each time injectMembers is called. create() and the constructor only
 * keep that provider.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.MonthlyPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyPaymentActivity_MembersInjector implements MembersInjector<MonthlyPaymentActivity> {
  private final Provider<MonthlyPaymentPresenter> mPresenterProvider;

  public MonthlyPaymentActivity_MembersInjector(
      Provider<MonthlyPaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonthlyPaymentActivity> create(
      Provider<MonthlyPaymentPresenter> mPresenterProvider) {
    return new MonthlyPaymentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonthlyPaymentActivity instance) {
    // A null activity triggers NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned straight into the field, so mPresenter must not be private in
    // MonthlyPaymentActivity.
    instance.mPresenter = mPresenterProvider.get();
  }
}
