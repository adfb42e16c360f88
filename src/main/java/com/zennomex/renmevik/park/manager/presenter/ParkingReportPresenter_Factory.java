/*
 * Produces ParkingReportPresenter objects. get() builds one with the no-argument constructor and
 * then passes it through the stored MembersInjector, which fills the injected fields before the
 * object is returned. Each call therefore yields a separate instance, and the presenter's
 * dependencies come only from that injector.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingReportPresenter_Factory implements Factory<ParkingReportPresenter> {
  private final MembersInjector<ParkingReportPresenter> parkingReportPresenterMembersInjector;

  public ParkingReportPresenter_Factory(
      MembersInjector<ParkingReportPresenter> parkingReportPresenterMembersInjector) {
    this.parkingReportPresenterMembersInjector = parkingReportPresenterMembersInjector;
  }

  @Override
  public ParkingReportPresenter get() {
    // A failure inside the injector propagates out of get(), so a half-filled presenter is never
    // returned.
    return MembersInjectors.injectMembers(parkingReportPresenterMembersInjector, new ParkingReportPresenter());
  }

  public static Factory<ParkingReportPresenter> create(
      MembersInjector<ParkingReportPresenter> parkingReportPresenterMembersInjector) {
    return new ParkingReportPresenter_Factory(parkingReportPresenterMembersInjector);
  }
}
