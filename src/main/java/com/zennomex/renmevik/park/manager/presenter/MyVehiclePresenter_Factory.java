/*
 * Returns a new MyVehiclePresenter on each get(): it constructs the object, then runs the stored
 * members injector on it.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyVehiclePresenter_Factory implements Factory<MyVehiclePresenter> {
  private final MembersInjector<MyVehiclePresenter> myVehiclePresenterMembersInjector;

  public MyVehiclePresenter_Factory(
      MembersInjector<MyVehiclePresenter> myVehiclePresenterMembersInjector) {
    this.myVehiclePresenterMembersInjector = myVehiclePresenterMembersInjector;
  }

  @Override
  public MyVehiclePresenter get() {
    // Injected fields are only set once the constructor has finished, so the constructor cannot
    // use them.
    return MembersInjectors.injectMembers(myVehiclePresenterMembersInjector, new MyVehiclePresenter());
  }

  public static Factory<MyVehiclePresenter> create(
      MembersInjector<MyVehiclePresenter> myVehiclePresenterMembersInjector) {
    return new MyVehiclePresenter_Factory(myVehiclePresenterMembersInjector);
  }
}
