/*
 * Gives a ChangePhoneActivity its ChangePhonePresenter by writing mPresenter from a Dagger
 * provider; create and the constructor both just store that provider.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.ChangePhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<ChangePhonePresenter> mPresenterProvider;

  public ChangePhoneActivity_MembersInjector(Provider<ChangePhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    return new ChangePhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // Null activities are refused with NullPointerException, leaving nothing assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is obtained per call, so each injected activity gets whatever the provider
    // returns at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }
}
