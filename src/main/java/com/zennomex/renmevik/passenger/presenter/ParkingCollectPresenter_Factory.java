/*
 * Produces a fresh ParkingCollectPresenter on each get() by constructing it with no arguments and
 * then passing it through the stored MembersInjector, so fields are filled before return.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingCollectPresenter_Factory implements Factory<ParkingCollectPresenter> {
  private final MembersInjector<ParkingCollectPresenter> parkingCollectPresenterMembersInjector;

  public ParkingCollectPresenter_Factory(
      MembersInjector<ParkingCollectPresenter> parkingCollectPresenterMembersInjector) {
    this.parkingCollectPresenterMembersInjector = parkingCollectPresenterMembersInjector;
  }

  @Override
  public ParkingCollectPresenter get() {
    // The presenter is constructed before injection runs, so anything it does in its constructor
    // sees its injected fields still unset.
    return MembersInjectors.injectMembers(
        parkingCollectPresenterMembersInjector, new ParkingCollectPresenter());
  }

  public static Factory<ParkingCollectPresenter> create(
      MembersInjector<ParkingCollectPresenter> parkingCollectPresenterMembersInjector) {
    return new ParkingCollectPresenter_Factory(parkingCollectPresenterMembersInjector);
  }
}
