/*
 * Gives a BindVehicleActivity its mPresenter, a BindVehiclePresenter fetched from the stored
 * provider when injectMembers runs on the created activity. AuthVehicleActivity_MembersInjector
 * injects the same presenter type.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.BindVehiclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindVehicleActivity_MembersInjector
    implements MembersInjector<BindVehicleActivity> {
  private final Provider<BindVehiclePresenter> mPresenterProvider;

  public BindVehicleActivity_MembersInjector(Provider<BindVehiclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindVehicleActivity> create(
      Provider<BindVehiclePresenter> mPresenterProvider) {
    return new BindVehicleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindVehicleActivity instance) {
    // A null activity throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reassigning on a second call replaces any presenter set by an earlier injection.
    instance.mPresenter = mPresenterProvider.get();
  }
}
