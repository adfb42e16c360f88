/*
 * Injects a UserPresenter from a Provider into the mPresenter field of a UserInfoActivityV2. It
 * has the same shape as the UserInfoActivity injector, with a separate provider reference held for
 * this screen type.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.passenger.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivityV2_MembersInjector implements MembersInjector<UserInfoActivityV2> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UserInfoActivityV2_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivityV2> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new UserInfoActivityV2_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivityV2 instance) {
    // A null target is refused before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling injectMembers again replaces the presenter already held in the field.
    instance.mPresenter = mPresenterProvider.get();
  }
}
