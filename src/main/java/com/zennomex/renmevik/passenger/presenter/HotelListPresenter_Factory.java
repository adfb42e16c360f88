/*
 * Builds a HotelListPresenter on each get() by calling its no-argument constructor and then
 * running the stored MembersInjector over it, so the presenter comes back with its injected fields
 * already set.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HotelListPresenter_Factory implements Factory<HotelListPresenter> {
  private final MembersInjector<HotelListPresenter> hotelListPresenterMembersInjector;

  public HotelListPresenter_Factory(
      MembersInjector<HotelListPresenter> hotelListPresenterMembersInjector) {
    this.hotelListPresenterMembersInjector = hotelListPresenterMembersInjector;
  }

  @Override
  public HotelListPresenter get() {
    // Each call makes a new instance, because this class keeps no cached presenter.
    return MembersInjectors.injectMembers(
        hotelListPresenterMembersInjector, new HotelListPresenter());
  }

  public static Factory<HotelListPresenter> create(
      MembersInjector<HotelListPresenter> hotelListPresenterMembersInjector) {
    return new HotelListPresenter_Factory(hotelListPresenterMembersInjector);
  }
}
