/*
 * Produces ParkingReportListPresenter objects. get() calls the no-argument constructor, then
 * passes the new object through the members injector captured at construction so its fields are
 * filled before it is returned.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingReportListPresenter_Factory implements Factory<ParkingReportListPresenter> {
  private final MembersInjector<ParkingReportListPresenter> parkingReportListPresenterMembersInjector;

  public ParkingReportListPresenter_Factory(
      MembersInjector<ParkingReportListPresenter> parkingReportListPresenterMembersInjector) {
    this.parkingReportListPresenterMembersInjector = parkingReportListPresenterMembersInjector;
  }

  @Override
  public ParkingReportListPresenter get() {
    // Injection follows construction, so the constructor cannot use injected fields. Each call
    // returns a separate presenter.
    return MembersInjectors.injectMembers(parkingReportListPresenterMembersInjector, new ParkingReportListPresenter());
  }

  /**
   * Builds a new factory around the given members injector each time, unlike the repository
   * factory, which returns one shared instance.
   */
  public static Factory<ParkingReportListPresenter> create(
      MembersInjector<ParkingReportListPresenter> parkingReportListPresenterMembersInjector) {
    return new ParkingReportListPresenter_Factory(parkingReportListPresenterMembersInjector);
  }
}
