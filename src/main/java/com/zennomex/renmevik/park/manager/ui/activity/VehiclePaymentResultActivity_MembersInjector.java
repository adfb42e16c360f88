/*
 * Fills the presenter and adapter fields of an existing VehiclePaymentResultActivity. mPresenter
 * receives a VehiclePaymentResultPresenter and adapter receives a VehiclePaymentResultAdapter,
 * each fetched from a provider stored at construction. injectMembers sets the presenter before the
 * adapter.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentResultPresenter;
import com.zennomex.renmevik.park.manager.ui.adapter.VehiclePaymentResultAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehiclePaymentResultActivity_MembersInjector
    implements MembersInjector<VehiclePaymentResultActivity> {
  private final Provider<VehiclePaymentResultPresenter> mPresenterProvider;

  private final Provider<VehiclePaymentResultAdapter> adapterProvider;

  public VehiclePaymentResultActivity_MembersInjector(
      Provider<VehiclePaymentResultPresenter> mPresenterProvider,
      Provider<VehiclePaymentResultAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<VehiclePaymentResultActivity> create(
      Provider<VehiclePaymentResultPresenter> mPresenterProvider,
      Provider<VehiclePaymentResultAdapter> adapterProvider) {
    return new VehiclePaymentResultActivity_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(VehiclePaymentResultActivity instance) {
    // Throws NullPointerException for null before either provider is consulted, so nothing is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // Runs after the presenter has been assigned, so if adapterProvider throws, the activity keeps
    // the new presenter but not a new adapter.
    instance.adapter = adapterProvider.get();
  }
}
