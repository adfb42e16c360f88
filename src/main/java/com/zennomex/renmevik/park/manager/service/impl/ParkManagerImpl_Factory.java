/*
 * Supplies ParkManagerImpl objects to Dagger. get() builds a new object with the no-argument
 * constructor, then passes it to the stored members injector, so every returned instance has its
 * injected fields set.
 */
package com.zennomex.renmevik.park.manager.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkManagerImpl_Factory implements Factory<ParkManagerImpl> {
  private final MembersInjector<ParkManagerImpl> parkManagerImplMembersInjector;

  public ParkManagerImpl_Factory(MembersInjector<ParkManagerImpl> parkManagerImplMembersInjector) {
    this.parkManagerImplMembersInjector = parkManagerImplMembersInjector;
  }

  @Override
  public ParkManagerImpl get() {
    // Injection runs only after the constructor returns, so injected fields are still unset while
    // the constructor body runs.
    return MembersInjectors.injectMembers(parkManagerImplMembersInjector, new ParkManagerImpl());
  }

  public static Factory<ParkManagerImpl> create(
      MembersInjector<ParkManagerImpl> parkManagerImplMembersInjector) {
    return new ParkManagerImpl_Factory(parkManagerImplMembersInjector);
  }
}
