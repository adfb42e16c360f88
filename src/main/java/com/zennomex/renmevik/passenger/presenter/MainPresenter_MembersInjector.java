/*
 * Sets the lifecycleProvider, context and parkingService fields of a MainPresenter that the caller
 * has already built, reading each value from a provider stored at construction. Because it works
 * on an existing instance, it can be run on any MainPresenter passed to injectMembers, and running
 * it again replaces all three fields.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  public MainPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  /**
   * Static entry point that does the same as the constructor, taking the three providers in the
   * same order.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    return new MainPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null MainPresenter stops here with NullPointerException, and none of the providers is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider anew, so the values come from the providers at injection time
    // rather than at construction.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
