/*
 * Links a SettingPaymentActivity to a SettingPaymentPresenter by setting mPresenter from a Dagger
 * provider; the presenter's own lifecycle, context and user service fields are filled by
 * SettingPaymentPresenter_MembersInjector.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.SettingPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPaymentActivity_MembersInjector implements MembersInjector<SettingPaymentActivity> {
  private final Provider<SettingPaymentPresenter> mPresenterProvider;

  public SettingPaymentActivity_MembersInjector(Provider<SettingPaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingPaymentActivity> create(
      Provider<SettingPaymentPresenter> mPresenterProvider) {
    return new SettingPaymentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingPaymentActivity instance) {
    // A null activity throws NullPointerException, and the provider stays untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reads the provider on each call rather than caching a presenter in this injector.
    instance.mPresenter = mPresenterProvider.get();
  }
}
