/*
 * Sets the mPresenter field of an existing ParkingEvaluateActivity to a ParkingEvaluatePresenter
 * from the stored provider. The presenter is fetched when injectMembers runs, not when the
 * injector is created through create() or the constructor.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingEvaluateActivity_MembersInjector
    implements MembersInjector<ParkingEvaluateActivity> {
  private final Provider<ParkingEvaluatePresenter> mPresenterProvider;

  public ParkingEvaluateActivity_MembersInjector(
      Provider<ParkingEvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ParkingEvaluateActivity> create(
      Provider<ParkingEvaluatePresenter> mPresenterProvider) {
    return new ParkingEvaluateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ParkingEvaluateActivity instance) {
    // A null activity is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so each injection may give the activity a different
    // presenter object.
    instance.mPresenter = mPresenterProvider.get();
  }
}
