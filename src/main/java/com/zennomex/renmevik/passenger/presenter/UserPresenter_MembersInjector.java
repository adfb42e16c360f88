/*
 * Fills the lifecycleProvider, context and parkService fields of a UserPresenter that already
 * exists, taking each value from a provider stored at construction. The paired factory calls
 * injectMembers on each presenter it creates. In this presenter the ParkingService field is called
 * parkService, so the provider here uses that name as well.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkServiceProvider;

  public UserPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkServiceProvider = parkServiceProvider;
  }

  public static MembersInjector<UserPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkServiceProvider) {
    return new UserPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkServiceProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    // A null target fails with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // The presenter's field is parkService, so renaming it there means changing this assignment
    // too.
    instance.parkService = parkServiceProvider.get();
  }
}
