/*
 * Creates VehiclePaymentPresenter instances on demand. Each get() builds a fresh object with the
 * no-argument constructor and lets the stored MembersInjector assign its fields before handing it
 * back. No instance is cached here, so repeated calls return distinct presenters.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VehiclePaymentPresenter_Factory implements Factory<VehiclePaymentPresenter> {
  private final MembersInjector<VehiclePaymentPresenter> vehiclePaymentPresenterMembersInjector;

  public VehiclePaymentPresenter_Factory(
      MembersInjector<VehiclePaymentPresenter> vehiclePaymentPresenterMembersInjector) {
    this.vehiclePaymentPresenterMembersInjector = vehiclePaymentPresenterMembersInjector;
  }

  @Override
  public VehiclePaymentPresenter get() {
    // Construction comes before injection, so the presenter's constructor cannot yet see any
    // injected field.
    return MembersInjectors.injectMembers(vehiclePaymentPresenterMembersInjector, new VehiclePaymentPresenter());
  }

  public static Factory<VehiclePaymentPresenter> create(
      MembersInjector<VehiclePaymentPresenter> vehiclePaymentPresenterMembersInjector) {
    return new VehiclePaymentPresenter_Factory(vehiclePaymentPresenterMembersInjector);
  }
}
