/*
 * Dagger members injector for LoginFragment. Each injectMembers call fetches a LoginPresenter from
 * the stored provider and assigns it directly to the fragment's mPresenter field.
 */
package com.zennomex.renmevik.user.ui.fragment;

import com.zennomex.renmevik.user.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a LoginFragment the platform has already created; the field must stay
 * reachable from this package.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Passing null throws a NullPointerException at once instead of silently doing nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider alone decides whether this presenter is shared with other screens or newly
    // made.
    instance.mPresenter = mPresenterProvider.get();
  }
}
