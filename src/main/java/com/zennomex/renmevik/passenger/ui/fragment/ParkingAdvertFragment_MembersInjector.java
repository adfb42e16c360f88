/*
 * Assigns a ParkingAdvertFragment's presenter field from a Dagger Provider: create wraps the
 * provider, and each injectMembers call asks it for a value.
 */
package com.zennomex.renmevik.passenger.ui.fragment;

import com.zennomex.renmevik.passenger.presenter.ParkingAdvertPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingAdvertFragment_MembersInjector implements MembersInjector<ParkingAdvertFragment> {
  private final Provider<ParkingAdvertPresenter> mPresenterProvider;

  public ParkingAdvertFragment_MembersInjector(
      Provider<ParkingAdvertPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ParkingAdvertFragment> create(
      Provider<ParkingAdvertPresenter> mPresenterProvider) {
    return new ParkingAdvertFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ParkingAdvertFragment instance) {
    // A null fragment throws before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call fetches again, so injecting twice gives whatever the provider returns the second
    // time.
    instance.mPresenter = mPresenterProvider.get();
  }
}
