/*
 * Returns a new ParkingListPresenter on every get(), first constructing it with no arguments and
 * then running the stored MembersInjector so its fields are ready on return.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingListPresenter_Factory implements Factory<ParkingListPresenter> {
  private final MembersInjector<ParkingListPresenter> parkingListPresenterMembersInjector;

  public ParkingListPresenter_Factory(
      MembersInjector<ParkingListPresenter> parkingListPresenterMembersInjector) {
    this.parkingListPresenterMembersInjector = parkingListPresenterMembersInjector;
  }

  @Override
  public ParkingListPresenter get() {
    // Nothing is cached here, so two calls yield two separate presenters.
    return MembersInjectors.injectMembers(
        parkingListPresenterMembersInjector, new ParkingListPresenter());
  }

  public static Factory<ParkingListPresenter> create(
      MembersInjector<ParkingListPresenter> parkingListPresenterMembersInjector) {
    return new ParkingListPresenter_Factory(parkingListPresenterMembersInjector);
  }
}
