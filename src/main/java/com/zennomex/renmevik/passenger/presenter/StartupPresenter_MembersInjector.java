/*
 * Injects three fields into an existing StartupPresenter: a lifecycle provider, an Android Context
 * and a ParkingService. Each value is read from a provider given to the constructor or to create.
 * The companion factory runs this on each presenter it makes, and the fields are written directly,
 * so they cannot be private to the presenter.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupPresenter_MembersInjector
    implements MembersInjector<StartupPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  public StartupPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  /**
   * Static entry point that does the same as the constructor and keeps the same argument order.
   */
  public static MembersInjector<StartupPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    return new StartupPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(StartupPresenter instance) {
    // A null presenter triggers NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider supplies one value per call, in this order, and a later call overwrites all
    // three fields.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
