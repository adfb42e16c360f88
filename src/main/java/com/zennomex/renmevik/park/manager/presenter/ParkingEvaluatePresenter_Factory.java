/*
 * Creates ParkingEvaluatePresenter objects by constructing one with the plain constructor and
 * running the stored members injector on it before returning it.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingEvaluatePresenter_Factory implements Factory<ParkingEvaluatePresenter> {
  private final MembersInjector<ParkingEvaluatePresenter> parkingEvaluatePresenterMembersInjector;

  public ParkingEvaluatePresenter_Factory(
      MembersInjector<ParkingEvaluatePresenter> parkingEvaluatePresenterMembersInjector) {
    this.parkingEvaluatePresenterMembersInjector = parkingEvaluatePresenterMembersInjector;
  }

  @Override
  public ParkingEvaluatePresenter get() {
    // Since fields are set only after construction, the constructor cannot use them. A new
    // presenter is produced on every call.
    return MembersInjectors.injectMembers(parkingEvaluatePresenterMembersInjector, new ParkingEvaluatePresenter());
  }

  public static Factory<ParkingEvaluatePresenter> create(
      MembersInjector<ParkingEvaluatePresenter> parkingEvaluatePresenterMembersInjector) {
    return new ParkingEvaluatePresenter_Factory(parkingEvaluatePresenterMembersInjector);
  }
}
