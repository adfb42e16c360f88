/*
 * Assigns a lifecycle provider, an Android context and a ParkManagerService to the fields of an
 * existing FinishOrderPresenter. The three providers are held from construction, and each
 * injectMembers call pulls a value from all of them. The factory calls this right after it
 * constructs the presenter.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishOrderPresenter_MembersInjector
    implements MembersInjector<FinishOrderPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> serviceProvider;

  public FinishOrderPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FinishOrderPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> serviceProvider) {
    return new FinishOrderPresenter_MembersInjector(
        lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(FinishOrderPresenter instance) {
    // Throws a NullPointerException for a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // The park manager service goes into a field simply named service on this presenter. The other
    // presenters use other field names for the same type.
    instance.service = serviceProvider.get();
  }
}
