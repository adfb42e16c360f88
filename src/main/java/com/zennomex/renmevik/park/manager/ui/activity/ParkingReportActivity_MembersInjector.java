/*
 * Gives a ParkingReportActivity that already exists its mPresenter, a ParkingReportPresenter
 * requested from the stored provider when injectMembers runs. create() and the constructor only
 * store the provider.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.ParkingReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingReportActivity_MembersInjector
    implements MembersInjector<ParkingReportActivity> {
  private final Provider<ParkingReportPresenter> mPresenterProvider;

  public ParkingReportActivity_MembersInjector(
      Provider<ParkingReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ParkingReportActivity> create(
      Provider<ParkingReportPresenter> mPresenterProvider) {
    return new ParkingReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ParkingReportActivity instance) {
    // Throws NullPointerException for a null activity before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Any earlier value of mPresenter is overwritten on each injection.
    instance.mPresenter = mPresenterProvider.get();
  }
}
