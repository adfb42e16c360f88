/*
 * Keeps a presenter provider and, on each injectMembers call, asks it for a presenter and writes
 * the result straight into the fragment's field.
 */
package com.zennomex.renmevik.user.ui.fragment;

import com.zennomex.renmevik.user.presenter.LoginPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a LoginPhoneFragment the platform has already created; the field must stay
 * reachable from this package.
 */
public final class LoginPhoneFragment_MembersInjector implements MembersInjector<LoginPhoneFragment> {
  private final Provider<LoginPhonePresenter> mPresenterProvider;

  public LoginPhoneFragment_MembersInjector(Provider<LoginPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginPhoneFragment> create(
      Provider<LoginPhonePresenter> mPresenterProvider) {
    return new LoginPhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginPhoneFragment instance) {
    // A null fragment fails here with a message naming the cause, not later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, so whether two fragments share a presenter is up to the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }
}
