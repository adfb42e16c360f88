/*
 * Injects a ChangePhonePresenter, the same presenter type that ChangePhoneActivity and
 * VerificationPhoneNumActivity receive, into the mPresenter field of a
 * VerificationPayPhoneNumActivity via a Dagger provider.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.ChangePhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationPayPhoneNumActivity_MembersInjector
    implements MembersInjector<VerificationPayPhoneNumActivity> {
  private final Provider<ChangePhonePresenter> mPresenterProvider;

  public VerificationPayPhoneNumActivity_MembersInjector(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerificationPayPhoneNumActivity> create(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    return new VerificationPayPhoneNumActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerificationPayPhoneNumActivity instance) {
    if (instance == null) {
      // Throws NullPointerException for a null activity, so no presenter is requested for it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this activity shares a presenter with the other two activities depends only on what
    // the provider returns.
    instance.mPresenter = mPresenterProvider.get();
  }
}
