/*
 * Fills the lifecycleProvider, context and parkManagerService fields of an ArrearsListPresenter
 * that already exists, using three providers captured when this injector is built. The matching
 * factory creates the presenter and then calls injectMembers. This code writes the fields
 * directly, so they must stay visible to this package.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArrearsListPresenter_MembersInjector
    implements MembersInjector<ArrearsListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> parkManagerServiceProvider;

  public ArrearsListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkManagerServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkManagerServiceProvider = parkManagerServiceProvider;
  }

  public static MembersInjector<ArrearsListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkManagerServiceProvider) {
    return new ArrearsListPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkManagerServiceProvider);
  }

  @Override
  public void injectMembers(ArrearsListPresenter instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() runs once per injection, in this order. If one throws, the fields
    // after it are left unset.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkManagerService = parkManagerServiceProvider.get();
  }
}
