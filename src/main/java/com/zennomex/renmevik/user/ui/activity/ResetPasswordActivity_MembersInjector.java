/*
 * Sets a ResetPasswordActivity's mPresenter from a Dagger provider of ResetPasswordPresenter; the
 * presenter's own fields are injected separately by ResetPasswordPresenter_MembersInjector.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> mPresenterProvider;

  public ResetPasswordActivity_MembersInjector(Provider<ResetPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    return new ResetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Refuses a null activity with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Makes one provider call per injection; the activity keeps the returned reference in
    // mPresenter.
    instance.mPresenter = mPresenterProvider.get();
  }
}
