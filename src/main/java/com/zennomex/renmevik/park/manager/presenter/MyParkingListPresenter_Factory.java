/*
 * Makes MyParkingListPresenter objects by calling the plain constructor and then letting the
 * stored members injector fill the new object's fields before it is returned.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyParkingListPresenter_Factory implements Factory<MyParkingListPresenter> {
  private final MembersInjector<MyParkingListPresenter> myParkingListPresenterMembersInjector;

  public MyParkingListPresenter_Factory(
      MembersInjector<MyParkingListPresenter> myParkingListPresenterMembersInjector) {
    this.myParkingListPresenterMembersInjector = myParkingListPresenterMembersInjector;
  }

  @Override
  public MyParkingListPresenter get() {
    // Because injection comes after construction, the constructor cannot see the context or
    // lifecycle provider. Each get() returns a distinct presenter.
    return MembersInjectors.injectMembers(myParkingListPresenterMembersInjector, new MyParkingListPresenter());
  }

  public static Factory<MyParkingListPresenter> create(
      MembersInjector<MyParkingListPresenter> myParkingListPresenterMembersInjector) {
    return new MyParkingListPresenter_Factory(myParkingListPresenterMembersInjector);
  }
}
