/*
 * Creates a LogoutPresenter with its no-argument constructor and fills its fields through the
 * stored members injector. Each get() call hands back a separate, injected instance.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final MembersInjector<LogoutPresenter> logoutPresenterMembersInjector;

  public LogoutPresenter_Factory(
      MembersInjector<LogoutPresenter> logoutPresenterMembersInjector) {
    this.logoutPresenterMembersInjector = logoutPresenterMembersInjector;
  }

  @Override
  public LogoutPresenter get() {
    // The presenter is constructed first. MembersInjectors.injectMembers then applies the injector
    // and returns that same object.
    return MembersInjectors.injectMembers(
        logoutPresenterMembersInjector, new LogoutPresenter());
  }

  public static Factory<LogoutPresenter> create(
      MembersInjector<LogoutPresenter> logoutPresenterMembersInjector) {
    return new LogoutPresenter_Factory(logoutPresenterMembersInjector);
  }
}
