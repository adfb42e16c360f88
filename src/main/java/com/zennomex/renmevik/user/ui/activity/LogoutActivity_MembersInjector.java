/*
 * Injects the mPresenter field of a LogoutActivity with a LogoutPresenter taken from a Dagger
 * provider passed to the constructor or to create.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.LogoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<LogoutPresenter> mPresenterProvider;

  public LogoutActivity_MembersInjector(Provider<LogoutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<LogoutPresenter> mPresenterProvider) {
    return new LogoutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    // A null target ends injection with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This single assignment is the only field this injector touches on the activity.
    instance.mPresenter = mPresenterProvider.get();
  }
}
