/*
 * Builds ParkingEvaluateListPresenter objects: the no-argument constructor runs first, then the
 * members injector held by this factory fills the object's fields, and the filled presenter is
 * returned.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingEvaluateListPresenter_Factory implements Factory<ParkingEvaluateListPresenter> {
  private final MembersInjector<ParkingEvaluateListPresenter> parkingEvaluateListPresenterMembersInjector;

  public ParkingEvaluateListPresenter_Factory(
      MembersInjector<ParkingEvaluateListPresenter> parkingEvaluateListPresenterMembersInjector) {
    this.parkingEvaluateListPresenterMembersInjector = parkingEvaluateListPresenterMembersInjector;
  }

  @Override
  public ParkingEvaluateListPresenter get() {
    // The constructor runs before injection, so it cannot rely on any injected field. Repeated
    // calls return separate presenters, not a cached one.
    return MembersInjectors.injectMembers(parkingEvaluateListPresenterMembersInjector, new ParkingEvaluateListPresenter());
  }

  public static Factory<ParkingEvaluateListPresenter> create(
      MembersInjector<ParkingEvaluateListPresenter> parkingEvaluateListPresenterMembersInjector) {
    return new ParkingEvaluateListPresenter_Factory(parkingEvaluateListPresenterMembersInjector);
  }
}
