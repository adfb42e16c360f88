/*
 * Sets the mPresenter field of an AMapOrderActivity to a MainPresenter taken from a Provider. It
 * works on an instance built elsewhere, so the presenter is present only after some caller has run
 * injectMembers on that instance.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.passenger.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapOrderActivity_MembersInjector implements MembersInjector<AMapOrderActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public AMapOrderActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AMapOrderActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new AMapOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AMapOrderActivity instance) {
    // A null target fails here with a clear message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; sharing of one MainPresenter across activities depends on
    // the provider's scoping.
    instance.mPresenter = mPresenterProvider.get();
  }
}
