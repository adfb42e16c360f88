/*
 * Sets the lifecycleProvider, context and service fields of an existing
 * ParkingEvaluateListPresenter from three providers captured at construction. Each injectMembers
 * call asks every provider for a value. The matching factory calls it right after building the
 * presenter.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingEvaluateListPresenter_MembersInjector
    implements MembersInjector<ParkingEvaluateListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> serviceProvider;

  public ParkingEvaluateListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ParkingEvaluateListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> serviceProvider) {
    return new ParkingEvaluateListPresenter_MembersInjector(
        lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ParkingEvaluateListPresenter instance) {
    // A null target raises a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments follow this order. If one provider throws, the fields after it stay unset.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // The ParkManagerService is stored in a field named service.
    instance.service = serviceProvider.get();
  }
}
