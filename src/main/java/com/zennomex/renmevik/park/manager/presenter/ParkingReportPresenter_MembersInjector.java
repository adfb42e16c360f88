/*
 * Fills the four injected fields of an existing ParkingReportPresenter: lifecycle, context,
 * ParkManagerService and UploadService. The providers are stored when this object is built, and
 * each injectMembers call asks all of them again. Compared with the list presenter's injector, the
 * only addition is the upload service. Whether values are shared between presenters is decided by
 * each Provider's binding, not here.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingReportPresenter_MembersInjector implements MembersInjector<ParkingReportPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ParkManagerService> parkingServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public ParkingReportPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  /**
   * Forwards to the constructor. Argument order matters because every parameter is a Provider and
   * the compiler can only catch swaps between different generic types.
   */
  public static MembersInjector<ParkingReportPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new ParkingReportPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider, uploadServiceProvider);
  }

  @Override
  public void injectMembers(ParkingReportPresenter instance) {
    // Rejects a null target before any provider is touched, so nothing is fetched for a call that
    // cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the order of the fields. An exception from one provider leaves the
    // earlier fields set and the later ones unchanged.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
    // uploadService is set last, so it is the one left unassigned if any earlier provider throws.
    instance.uploadService = uploadServiceProvider.get();
  }
}
