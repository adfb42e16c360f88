/*
 * Fills a ParkingCollectPresenter's lifecycleProvider, context and service fields from three
 * providers kept since construction. The paired factory calls injectMembers right after it builds
 * each presenter. Unlike most of the other presenters, this one receives its ParkingService
 * through a field called service, and this class mirrors that name.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingCollectPresenter_MembersInjector
    implements MembersInjector<ParkingCollectPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> serviceProvider;

  public ParkingCollectPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ParkingCollectPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> serviceProvider) {
    return new ParkingCollectPresenter_MembersInjector(
        lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ParkingCollectPresenter instance) {
    // A null presenter causes NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // The target field is service, not parkingService, so renaming it in the presenter means
    // changing this line too.
    instance.service = serviceProvider.get();
  }
}
