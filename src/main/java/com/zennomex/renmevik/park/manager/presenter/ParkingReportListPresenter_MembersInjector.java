/*
 * Fills the fields of an already built ParkingReportListPresenter from three providers that are
 * captured once at construction. Each injectMembers call asks every provider for a value again, so
 * whether the presenter gets a shared or a fresh lifecycle, context or ParkManagerService depends
 * on how each Provider was bound. The fields are assigned directly, so the presenter's fields must
 * stay visible to this package.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingReportListPresenter_MembersInjector implements MembersInjector<ParkingReportListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> parkingServiceProvider;

  public ParkingReportListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  /**
   * Static entry point that just forwards to the constructor. No provider is called here; values
   * are only fetched when injectMembers runs.
   */
  public static MembersInjector<ParkingReportListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider) {
    return new ParkingReportListPresenter_MembersInjector(lifecycleProvider, contextProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(ParkingReportListPresenter instance) {
    // The null check comes before any provider is asked, so a null target throws without fetching
    // a single dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read in a fixed order: lifecycle, then context, then service. If one get()
    // throws, the fields before it are already assigned and the ones after it keep their previous
    // values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
  }
}
