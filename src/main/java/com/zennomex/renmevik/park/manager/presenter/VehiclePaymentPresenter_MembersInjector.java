/*
 * Assigns lifecycle, context and ParkManagerService to an existing VehiclePaymentPresenter using
 * providers captured at construction. Every injectMembers call reads all three providers again.
 * The service goes into the presenter's parkManagerService field, matching QuickPaymentPresenter
 * rather than the report presenters. Whether values are shared between presenters is decided by
 * each Provider's binding.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehiclePaymentPresenter_MembersInjector implements MembersInjector<VehiclePaymentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> parkManagerServiceProvider;

  public VehiclePaymentPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkManagerServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkManagerServiceProvider = parkManagerServiceProvider;
  }

  public static MembersInjector<VehiclePaymentPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkManagerServiceProvider) {
    // Just forwards to the constructor. Providers are stored here but not yet asked for values.
    return new VehiclePaymentPresenter_MembersInjector(lifecycleProvider, contextProvider, parkManagerServiceProvider);
  }

  @Override
  public void injectMembers(VehiclePaymentPresenter instance) {
    // Throws for null before any provider is read, so nothing is fetched for a call that cannot
    // succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fixed order: lifecycle, then context, then service. If one get() throws, the earlier fields
    // are set and the later ones keep their previous values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkManagerService = parkManagerServiceProvider.get();
  }
}
