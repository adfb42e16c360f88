/*
 * Each get() creates a new ParkingContentPresenter with its no-argument constructor and passes it
 * to the stored MembersInjector, returning it only after its fields are set.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingContentPresenter_Factory implements Factory<ParkingContentPresenter> {
  private final MembersInjector<ParkingContentPresenter>
      parkingContentPresenterMembersInjector;

  public ParkingContentPresenter_Factory(
      MembersInjector<ParkingContentPresenter> parkingContentPresenterMembersInjector) {
    this.parkingContentPresenterMembersInjector = parkingContentPresenterMembersInjector;
  }

  @Override
  public ParkingContentPresenter get() {
    // Injection comes after construction, so the constructor runs with lifecycleProvider, context
    // and parkingService still unset.
    return MembersInjectors.injectMembers(
        parkingContentPresenterMembersInjector, new ParkingContentPresenter());
  }

  public static Factory<ParkingContentPresenter> create(
      MembersInjector<ParkingContentPresenter> parkingContentPresenterMembersInjector) {
    return new ParkingContentPresenter_Factory(parkingContentPresenterMembersInjector);
  }
}
