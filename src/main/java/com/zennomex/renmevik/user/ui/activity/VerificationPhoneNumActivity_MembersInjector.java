/*
 * Gives a VerificationPhoneNumActivity a ChangePhonePresenter through its mPresenter field, read
 * from a Dagger provider that the constructor and create store unchanged.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.ChangePhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationPhoneNumActivity_MembersInjector
    implements MembersInjector<VerificationPhoneNumActivity> {
  private final Provider<ChangePhonePresenter> mPresenterProvider;

  public VerificationPhoneNumActivity_MembersInjector(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerificationPhoneNumActivity> create(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    return new VerificationPhoneNumActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerificationPhoneNumActivity instance) {
    if (instance == null) {
      // A null activity causes NullPointerException before the provider runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on every injection, so a second call on the same activity swaps in
    // the next presenter it returns.
    instance.mPresenter = mPresenterProvider.get();
  }
}
