/*
 * Supplies an existing MyVehiclePresenter with its lifecycle provider, Android context and a
 * ParkManagerService. The three providers are kept from construction, and each one is asked for a
 * value every time injectMembers runs. The presenter's factory calls this straight after it
 * creates the object.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVehiclePresenter_MembersInjector
    implements MembersInjector<MyVehiclePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields a ParkManagerService, which is stored in the presenter's parkingService field.
   */
  private final Provider<ParkManagerService> parkingServiceProvider;

  public MyVehiclePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  public static MembersInjector<MyVehiclePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider) {
    return new MyVehiclePresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(MyVehiclePresenter instance) {
    // Fails fast on a null target, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this order. A provider that throws leaves the later fields unset.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
