/*
 * Dagger members injector for LoginActivity. It keeps a LoginPresenter provider, and on each
 * injectMembers call it asks that provider for a presenter and writes it into the activity's
 * mPresenter field.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a LoginActivity the platform has already created; the field must stay
 * reachable from this package.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails at once with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this presenter is new or shared depends entirely on the provider passed in.
    instance.mPresenter = mPresenterProvider.get();
  }
}
