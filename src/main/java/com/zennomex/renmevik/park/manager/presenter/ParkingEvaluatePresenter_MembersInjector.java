/*
 * Injects four dependencies into an existing ParkingEvaluatePresenter: a lifecycle provider, an
 * Android context, a ParkManagerService and an UploadService. The providers are fixed when the
 * injector is built. Each injectMembers call takes one value from each provider, and the
 * presenter's factory runs this right after construction.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingEvaluatePresenter_MembersInjector
    implements MembersInjector<ParkingEvaluatePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Although named for parking, this provider yields a ParkManagerService, which lands in the
   * presenter's parkingService field.
   */
  private final Provider<ParkManagerService> parkingServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public ParkingEvaluatePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  public static MembersInjector<ParkingEvaluatePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ParkManagerService> parkingServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new ParkingEvaluatePresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkingServiceProvider, uploadServiceProvider);
  }

  @Override
  public void injectMembers(ParkingEvaluatePresenter instance) {
    // Stops with a NullPointerException on a null target, before any of the four providers is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in this order. If a provider throws, the fields after it keep their
    // earlier values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkingService = parkingServiceProvider.get();
    instance.uploadService = uploadServiceProvider.get();
  }
}
