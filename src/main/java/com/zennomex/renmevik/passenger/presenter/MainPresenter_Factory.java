/*
 * Lets the Dagger graph obtain MainPresenter instances: the members injector given to create is
 * kept and applied to every new presenter that get returns.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds MainPresenter with its no-argument constructor, then fills its fields through the members
 * injector.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Fills MainPresenter's injected fields; it is set once, at construction.
   */
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  public MainPresenter_Factory(MembersInjector<MainPresenter> mainPresenterMembersInjector) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
  }

  @Override
  public MainPresenter get() {
    // A new presenter per call, with fields injected before it is returned.
    return MembersInjectors.injectMembers(mainPresenterMembersInjector, new MainPresenter());
  }

  /**
   * Does the same as the constructor, as a static method typed to the Factory interface.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector) {
    return new MainPresenter_Factory(mainPresenterMembersInjector);
  }
}
