/*
 * Writes three dependencies into an InputMainSearchPresenter that already exists: a lifecycle
 * provider, an Android Context and a ParkingService, each taken from a provider fixed at
 * construction. The factory for this presenter calls injectMembers on every new instance. The
 * assignments target the presenter's fields directly, so those fields must stay visible within
 * this package.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputMainSearchPresenter_MembersInjector
    implements MembersInjector<InputMainSearchPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  public InputMainSearchPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  public static MembersInjector<InputMainSearchPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    return new InputMainSearchPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(InputMainSearchPresenter instance) {
    // Rejects a null target with NullPointerException before touching the presenter or any
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order with one get() each, so a provider that builds new objects
    // yields fresh ones for every presenter injected.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
