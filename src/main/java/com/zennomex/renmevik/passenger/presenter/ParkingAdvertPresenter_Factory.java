/*
 * Returns a new ParkingAdvertPresenter on each get(): the no-argument constructor runs first, then
 * the stored MembersInjector fills the presenter's fields before it is returned.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingAdvertPresenter_Factory implements Factory<ParkingAdvertPresenter> {
  private final MembersInjector<ParkingAdvertPresenter> parkingAdvertPresenterMembersInjector;

  public ParkingAdvertPresenter_Factory(
      MembersInjector<ParkingAdvertPresenter> parkingAdvertPresenterMembersInjector) {
    this.parkingAdvertPresenterMembersInjector = parkingAdvertPresenterMembersInjector;
  }

  @Override
  public ParkingAdvertPresenter get() {
    // Because injection follows construction, the presenter's constructor cannot rely on
    // lifecycleProvider, context or parkingService being set.
    return MembersInjectors.injectMembers(
        parkingAdvertPresenterMembersInjector, new ParkingAdvertPresenter());
  }

  public static Factory<ParkingAdvertPresenter> create(
      MembersInjector<ParkingAdvertPresenter> parkingAdvertPresenterMembersInjector) {
    return new ParkingAdvertPresenter_Factory(parkingAdvertPresenterMembersInjector);
  }
}
