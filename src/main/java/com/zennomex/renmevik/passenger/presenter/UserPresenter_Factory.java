/*
 * Each get() makes a new UserPresenter with the no-argument constructor and returns it only after
 * the stored MembersInjector has filled its fields.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> userPresenterMembersInjector;

  public UserPresenter_Factory(MembersInjector<UserPresenter> userPresenterMembersInjector) {
    this.userPresenterMembersInjector = userPresenterMembersInjector;
  }

  @Override
  public UserPresenter get() {
    // Injection runs after construction, so the constructor cannot use the injected fields.
    return MembersInjectors.injectMembers(userPresenterMembersInjector, new UserPresenter());
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> userPresenterMembersInjector) {
    return new UserPresenter_Factory(userPresenterMembersInjector);
  }
}
