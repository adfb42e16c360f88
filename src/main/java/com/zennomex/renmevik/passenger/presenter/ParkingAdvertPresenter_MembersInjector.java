/*
 * Completes a ParkingAdvertPresenter after it is constructed by writing its lifecycleProvider,
 * context and parkingService fields from three providers held in final fields. The companion
 * factory runs injectMembers on each presenter it creates. The presenter's fields are assigned
 * directly, so renaming any of them requires matching changes on these lines.
 */
package com.zennomex.renmevik.passenger.presenter;

import android.content.Context;

import com.zennomex.renmevik.passenger.service.ParkingService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingAdvertPresenter_MembersInjector
    implements MembersInjector<ParkingAdvertPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  public ParkingAdvertPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  /**
   * Static entry point that does the same as the constructor and takes the same provider order.
   */
  public static MembersInjector<ParkingAdvertPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkingService> parkingServiceProvider) {
    return new ParkingAdvertPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(ParkingAdvertPresenter instance) {
    // Rejects a null target with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() here runs once per injection, so presenters share an object only when the
    // provider itself returns the same one each time.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
