/*
 * Sets the mPresenter field of a QuickPaymentActivity that already exists to a
 * QuickPaymentPresenter taken from the stored provider each time injectMembers is called. create()
 * simply wraps the provider in a new injector.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.QuickPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickPaymentActivity_MembersInjector
    implements MembersInjector<QuickPaymentActivity> {
  private final Provider<QuickPaymentPresenter> mPresenterProvider;

  public QuickPaymentActivity_MembersInjector(
      Provider<QuickPaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickPaymentActivity> create(
      Provider<QuickPaymentPresenter> mPresenterProvider) {
    return new QuickPaymentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickPaymentActivity instance) {
    // A null activity is rejected with NullPointerException, and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so a repeated call may install a different presenter
    // instance.
    instance.mPresenter = mPresenterProvider.get();
  }
}
