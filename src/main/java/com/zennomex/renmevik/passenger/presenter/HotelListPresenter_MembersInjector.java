/*
 * Fills the lifecycleProvider, context and parkingService fields of an existing HotelListPresenter
 * from three providers held since construction. The paired factory calls injectMembers right after
 * creating the presenter. The fields are assigned directly, so they cannot be private to the
 * presenter.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelListPresenter_MembersInjector
    implements MembersInjector<HotelListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  public HotelListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  public static MembersInjector<HotelListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    return new HotelListPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(HotelListPresenter instance) {
    // A null target fails with NullPointerException before any provider is asked for a value, so
    // no provider work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, in this order, so whether presenters share objects
    // depends only on the providers supplied.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
