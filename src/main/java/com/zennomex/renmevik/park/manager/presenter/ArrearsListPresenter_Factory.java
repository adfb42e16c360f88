/*
 * Builds ArrearsListPresenter objects in two steps: it calls the no-argument constructor, then
 * hands the new object to the members injector given at construction so that its fields get
 * filled.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ArrearsListPresenter_Factory implements Factory<ArrearsListPresenter> {
  private final MembersInjector<ArrearsListPresenter> arrearsListPresenterMembersInjector;

  public ArrearsListPresenter_Factory(
      MembersInjector<ArrearsListPresenter> arrearsListPresenterMembersInjector) {
    this.arrearsListPresenterMembersInjector = arrearsListPresenterMembersInjector;
  }

  @Override
  public ArrearsListPresenter get() {
    // Fields are set only after the constructor returns, so the constructor cannot use the
    // injected values. Each call returns a separate presenter.
    return MembersInjectors.injectMembers(arrearsListPresenterMembersInjector, new ArrearsListPresenter());
  }

  public static Factory<ArrearsListPresenter> create(
      MembersInjector<ArrearsListPresenter> arrearsListPresenterMembersInjector) {
    return new ArrearsListPresenter_Factory(arrearsListPresenterMembersInjector);
  }
}
