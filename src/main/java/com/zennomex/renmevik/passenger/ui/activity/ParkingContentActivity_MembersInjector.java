/*
 * Assigns a ParkingContentPresenter taken from a Provider to the mPresenter field of an existing
 * ParkingContentActivity. Only the presenter is injected here, unlike the collect and list
 * screens, which also receive an event and an adapter.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingContentActivity_MembersInjector implements MembersInjector<ParkingContentActivity> {
  private final Provider<ParkingContentPresenter> mPresenterProvider;

  public ParkingContentActivity_MembersInjector(Provider<ParkingContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ParkingContentActivity> create(
      Provider<ParkingContentPresenter> mPresenterProvider) {
    return new ParkingContentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ParkingContentActivity instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated calls overwrite the field, so the last injection decides which presenter the
    // activity holds.
    instance.mPresenter = mPresenterProvider.get();
  }
}
