/*
 * Supplies a ParkingContentFragment with its presenter and with a hotel list adapter and a tour
 * list adapter. Each is drawn from its own Dagger Provider when injectMembers runs. The injector
 * holds only the three providers, so one instance can inject any number of fragments.
 */
package com.zennomex.renmevik.passenger.ui.fragment;

import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter;
import com.zennomex.renmevik.passenger.ui.adapter.HoteHomeListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.TourHomeListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingContentFragment_MembersInjector implements MembersInjector<ParkingContentFragment> {
  private final Provider<ParkingContentPresenter> mPresenterProvider;

  private final Provider<HoteHomeListAdapter> adapterHotelProvider;

  private final Provider<TourHomeListAdapter> adapterTourProvider;

  public ParkingContentFragment_MembersInjector(
      Provider<ParkingContentPresenter> mPresenterProvider,
      Provider<HoteHomeListAdapter> adapterHotelProvider,
      Provider<TourHomeListAdapter> adapterTourProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterHotelProvider = adapterHotelProvider;
    this.adapterTourProvider = adapterTourProvider;
  }

  public static MembersInjector<ParkingContentFragment> create(
      Provider<ParkingContentPresenter> mPresenterProvider,
      Provider<HoteHomeListAdapter> adapterHotelProvider,
      Provider<TourHomeListAdapter> adapterTourProvider) {
    return new ParkingContentFragment_MembersInjector(mPresenterProvider, adapterHotelProvider, adapterTourProvider);
  }

  @Override
  public void injectMembers(ParkingContentFragment instance) {
    // The null check comes first, so a missing fragment fails with a clear message and no provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows declaration order, presenter then hotel adapter then tour adapter; a
    // provider that throws leaves the later fields untouched.
    instance.mPresenter = mPresenterProvider.get();
    // The hotel and tour adapters come from separate providers, so each field gets whatever its
    // own provider returns.
    instance.adapterHotel = adapterHotelProvider.get();
    instance.adapterTour = adapterTourProvider.get();
  }
}
