/*
 * Creates a ForgetPresenter with its no-argument constructor and fills its fields through the
 * stored members injector. Each get() call yields a new, injected instance.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  private final MembersInjector<ForgetPresenter> forgetPresenterMembersInjector;

  public ForgetPresenter_Factory(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector) {
    this.forgetPresenterMembersInjector = forgetPresenterMembersInjector;
  }

  @Override
  public ForgetPresenter get() {
    // The object is built first, then handed to the injector. MembersInjectors.injectMembers
    // returns the same instance once its fields are set.
    return MembersInjectors.injectMembers(
        forgetPresenterMembersInjector, new ForgetPresenter());
  }

  public static Factory<ForgetPresenter> create(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector) {
    return new ForgetPresenter_Factory(forgetPresenterMembersInjector);
  }
}
