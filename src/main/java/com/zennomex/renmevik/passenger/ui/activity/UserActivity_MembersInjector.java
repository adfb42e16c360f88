/*
 * Sets the mPresenter field of a UserActivity from a Provider of UserPresenter. The
 * UserInfoActivity and UserInfoActivityV2 injectors take the same provider type, so all three
 * screens get the presenter the same way.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.passenger.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UserActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new UserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserActivity instance) {
    // A null target fails fast with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call; its scoping decides whether these screens share one
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }
}
