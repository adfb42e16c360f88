/*
 * Makes a StartupPresenter on each get() with the no-argument constructor, then fills its fields
 * through the stored MembersInjector before returning it.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StartupPresenter_Factory implements Factory<StartupPresenter> {
  private final MembersInjector<StartupPresenter> startupPresenterMembersInjector;

  public StartupPresenter_Factory(
      MembersInjector<StartupPresenter> startupPresenterMembersInjector) {
    this.startupPresenterMembersInjector = startupPresenterMembersInjector;
  }

  @Override
  public StartupPresenter get() {
    // Because construction precedes injection, the StartupPresenter constructor sees its injected
    // fields still unset.
    return MembersInjectors.injectMembers(
        startupPresenterMembersInjector, new StartupPresenter());
  }

  public static Factory<StartupPresenter> create(
      MembersInjector<StartupPresenter> startupPresenterMembersInjector) {
    return new StartupPresenter_Factory(startupPresenterMembersInjector);
  }
}
