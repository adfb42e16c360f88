/*
 * Writes a lifecycle provider, an Android Context and a ParkingService into the fields of an
 * already constructed ParkingContentPresenter, each from a provider fixed when this object is
 * built. Its factory calls injectMembers on every presenter it makes. Because the fields are
 * assigned from outside the presenter, they cannot be private.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingContentPresenter_MembersInjector
    implements MembersInjector<ParkingContentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  public ParkingContentPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  /**
   * Static entry point that does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<ParkingContentPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    return new ParkingContentPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(ParkingContentPresenter instance) {
    // A null presenter fails with NullPointerException, and no provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three providers are read once each and in this order on every call, so injecting twice
    // replaces the earlier values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
