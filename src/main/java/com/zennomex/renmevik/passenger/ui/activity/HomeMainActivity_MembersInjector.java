/*
 * Assigns a MainPresenter from a Provider to the mPresenter field of a HomeMainActivity that
 * already exists. It uses the same presenter type as the AMapOrderActivity injector, but the two
 * keep separate provider references.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.passenger.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMainActivity_MembersInjector implements MembersInjector<HomeMainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public HomeMainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeMainActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new HomeMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeMainActivity instance) {
    // A null target is refused before the provider is touched, so a bad call has no side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten on every call, so injecting the same activity twice replaces the
    // earlier presenter.
    instance.mPresenter = mPresenterProvider.get();
  }
}
