/*
 * Hands out VehiclePaymentResultPresenter objects. get() constructs one with the no-argument
 * constructor and immediately passes it to the held MembersInjector, which sets its lifecycle,
 * context and service fields. Each call yields a new instance, and the factory keeps no state
 * except that injector reference.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VehiclePaymentResultPresenter_Factory implements Factory<VehiclePaymentResultPresenter> {
  private final MembersInjector<VehiclePaymentResultPresenter> vehiclePaymentResultPresenterMembersInjector;

  public VehiclePaymentResultPresenter_Factory(
      MembersInjector<VehiclePaymentResultPresenter> vehiclePaymentResultPresenterMembersInjector) {
    this.vehiclePaymentResultPresenterMembersInjector = vehiclePaymentResultPresenterMembersInjector;
  }

  @Override
  public VehiclePaymentResultPresenter get() {
    // Any exception thrown during injection reaches the caller of get(), and the partly filled
    // object is not returned.
    return MembersInjectors.injectMembers(vehiclePaymentResultPresenterMembersInjector, new VehiclePaymentResultPresenter());
  }

  public static Factory<VehiclePaymentResultPresenter> create(
      MembersInjector<VehiclePaymentResultPresenter> vehiclePaymentResultPresenterMembersInjector) {
    return new VehiclePaymentResultPresenter_Factory(vehiclePaymentResultPresenterMembersInjector);
  }
}
