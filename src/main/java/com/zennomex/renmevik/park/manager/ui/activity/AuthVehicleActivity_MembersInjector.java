/*
 * Assigns a BindVehiclePresenter to the mPresenter field of an AuthVehicleActivity that already
 * exists. The presenter comes from the stored provider when injectMembers runs.
 * BindVehicleActivity_MembersInjector injects the same presenter type.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.BindVehiclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthVehicleActivity_MembersInjector
    implements MembersInjector<AuthVehicleActivity> {
  private final Provider<BindVehiclePresenter> mPresenterProvider;

  public AuthVehicleActivity_MembersInjector(Provider<BindVehiclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthVehicleActivity> create(
      Provider<BindVehiclePresenter> mPresenterProvider) {
    return new AuthVehicleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthVehicleActivity instance) {
    // Null fails fast here, and the provider is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The only injected field; the provider decides whether the presenter is shared.
    instance.mPresenter = mPresenterProvider.get();
  }
}
