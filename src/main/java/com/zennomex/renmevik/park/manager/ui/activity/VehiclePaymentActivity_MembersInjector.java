/*
 * Injects a VehiclePaymentPresenter into mPresenter on an existing VehiclePaymentActivity. The
 * presenter is requested from the provider passed to the constructor or to create(), and only when
 * injectMembers runs.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehiclePaymentActivity_MembersInjector
    implements MembersInjector<VehiclePaymentActivity> {
  private final Provider<VehiclePaymentPresenter> mPresenterProvider;

  public VehiclePaymentActivity_MembersInjector(
      Provider<VehiclePaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VehiclePaymentActivity> create(
      Provider<VehiclePaymentPresenter> mPresenterProvider) {
    return new VehiclePaymentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VehiclePaymentActivity instance) {
    // Null input is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection overwrites the previous presenter with whatever the provider returns now.
    instance.mPresenter = mPresenterProvider.get();
  }
}
