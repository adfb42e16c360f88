/*
 * Fills the mPresenter field of an already created RechargeActivity from a stored Provider of
 * RechargePresenter. The provider is only asked for a value inside injectMembers.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.RechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<RechargePresenter> mPresenterProvider;

  public RechargeActivity_MembersInjector(Provider<RechargePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<RechargePresenter> mPresenterProvider) {
    return new RechargeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // A null activity raises NullPointerException and nothing is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write: mPresenter has to be visible from this package.
    instance.mPresenter = mPresenterProvider.get();
  }
}
