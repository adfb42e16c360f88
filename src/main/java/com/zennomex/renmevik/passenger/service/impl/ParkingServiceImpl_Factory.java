/*
 * Builds ParkingServiceImpl objects: get() calls the no-argument constructor and then passes the
 * new object through the held MembersInjector. Callers therefore receive a service whose
 * injectable fields are already filled.
 */
package com.zennomex.renmevik.passenger.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingServiceImpl_Factory implements Factory<ParkingServiceImpl> {
  private final MembersInjector<ParkingServiceImpl> parkingServiceImplMembersInjector;

  public ParkingServiceImpl_Factory(
      MembersInjector<ParkingServiceImpl> parkingServiceImplMembersInjector) {
    this.parkingServiceImplMembersInjector = parkingServiceImplMembersInjector;
  }

  @Override
  public ParkingServiceImpl get() {
    // Construction comes first and field injection second; the object returned is the same one
    // just injected, not a copy.
    return MembersInjectors.injectMembers(
        parkingServiceImplMembersInjector, new ParkingServiceImpl());
  }

  public static Factory<ParkingServiceImpl> create(
      MembersInjector<ParkingServiceImpl> parkingServiceImplMembersInjector) {
    return new ParkingServiceImpl_Factory(parkingServiceImplMembersInjector);
  }
}
