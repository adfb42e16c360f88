/*
 * Fills an existing VehiclePaymentResultPresenter with a lifecycle provider, a Context and a
 * ParkManagerService, using providers fixed at construction. Each injectMembers call reads all
 * three providers again. The service lands in a field named simply service, unlike the other
 * presenters here, so the presenter's field name and this assignment must change together.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehiclePaymentResultPresenter_MembersInjector implements MembersInjector<VehiclePaymentResultPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> serviceProvider;

  public VehiclePaymentResultPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VehiclePaymentResultPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> serviceProvider) {
    // Delegates to the constructor without calling any provider.
    return new VehiclePaymentResultPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(VehiclePaymentResultPresenter instance) {
    // Rejects null before any dependency is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in order. A throwing provider leaves only the fields before it set.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.service = serviceProvider.get();
  }
}
