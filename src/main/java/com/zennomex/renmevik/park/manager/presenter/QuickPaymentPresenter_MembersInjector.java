/*
 * Fills the lifecycle, context and ParkManagerService fields of an existing QuickPaymentPresenter.
 * The three providers are kept from construction and read again on every injectMembers call, so
 * instance sharing depends on each Provider's binding. Unlike the report presenters, the service
 * lands in a field named parkManagerService, so renaming that field on the presenter means
 * changing this assignment too.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickPaymentPresenter_MembersInjector implements MembersInjector<QuickPaymentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> parkManagerServiceProvider;

  public QuickPaymentPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkManagerServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkManagerServiceProvider = parkManagerServiceProvider;
  }

  public static MembersInjector<QuickPaymentPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkManagerServiceProvider) {
    // Plain delegation to the constructor. Nothing is resolved until injectMembers runs.
    return new QuickPaymentPresenter_MembersInjector(lifecycleProvider, contextProvider, parkManagerServiceProvider);
  }

  @Override
  public void injectMembers(QuickPaymentPresenter instance) {
    // The null guard comes first, so no provider is queried for an invalid target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another. If a provider fails partway through, the presenter is left
    // with only the earlier assignments.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkManagerService = parkManagerServiceProvider.get();
  }
}
