/*
 * Produces BindVehiclePresenter objects: get() calls the plain constructor, then passes the object
 * through the stored members injector before returning it.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BindVehiclePresenter_Factory implements Factory<BindVehiclePresenter> {
  private final MembersInjector<BindVehiclePresenter> bindVehiclePresenterMembersInjector;

  public BindVehiclePresenter_Factory(
      MembersInjector<BindVehiclePresenter> bindVehiclePresenterMembersInjector) {
    this.bindVehiclePresenterMembersInjector = bindVehiclePresenterMembersInjector;
  }

  @Override
  public BindVehiclePresenter get() {
    // Injection happens after construction, so nothing injected is available inside the
    // constructor. A new presenter comes back on every call.
    return MembersInjectors.injectMembers(bindVehiclePresenterMembersInjector, new BindVehiclePresenter());
  }

  public static Factory<BindVehiclePresenter> create(
      MembersInjector<BindVehiclePresenter> bindVehiclePresenterMembersInjector) {
    return new BindVehiclePresenter_Factory(bindVehiclePresenterMembersInjector);
  }
}
